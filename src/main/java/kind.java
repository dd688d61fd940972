/**
 * Holds no state or behaviour; its constructor does nothing.
 */
public class kind {

	public kind() {
		
	}
	
}
