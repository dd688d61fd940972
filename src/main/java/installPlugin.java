/**
 * Holds no state or behaviour; its constructor does nothing.
 */
public class installPlugin {

	public installPlugin() {
		
	}
}
