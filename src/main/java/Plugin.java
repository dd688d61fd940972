/**
 * One entry of the plugin list that the web server sends from /connect/getjson.php.
 * Gson fills the fields from the JSON keys of the same names.
 */
public class Plugin {

	/**
	 * Gson leaves a field null when its key is missing from the JSON, and the getters pass that
	 * null on.
	 */
	private String title;
	private String link;
	private String data;
	private String text;
	private String textde;
	private String end;
	private String cat;
	private String youtube;

	public String gettitle() {
		return title;
	}

	public String getlink() {
		return link;
	}

	public String getdata() {
		return data;
	}

	public String gettext() {
		return text;
	}

	public String gettextde() {
		return textde;
	}

	public String getend() {
		return end;
	}

	public String getcat() {
		return cat;
	}

	public String getyoutube() {
		return youtube;
	}
}
