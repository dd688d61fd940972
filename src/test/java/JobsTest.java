import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each thing the program does, each through the window that gui_main.main builds,
 * against the server stand-in of stubs/ started as README starts it. The folders the program writes
 * to (APPDATA, ProgramFiles, user.home) point into target/ (see the pom).
 */
public class JobsTest {

	/**
	 * Working copy of stubs/www; tests overwrite files here, such as versiongimp.txt or an
	 * unreadable picture, while the source folder stays untouched.
	 */
	static Path www = Paths.get("target", "www");
	static Path settings = Paths.get(System.getenv("APPDATA"), "gimpohelper-settings.txt");
	static Path gimp = Paths.get(System.getProperty("user.home"), ".gimp-2.8");
	static Path photoshop = Paths.get(System.getenv("ProgramFiles"), "Adobe", "Adobe Photoshop CC 2017", "Presets");
	/**
	 * resolveSibling replaces the last element, Presets, so this becomes .../Adobe Photoshop CC
	 * 2017/Required/Plug-Ins/Filters, which lies outside the photoshop folder.
	 */
	static Path filters = photoshop.resolveSibling("Required/Plug-Ins/Filters");
	static Process server;
	/**
	 * Replaced by every start() call; all lookup helpers search only the most recent window.
	 */
	gui_main window;

	@BeforeAll
	static void startServer() throws Exception {
		// Files.walk gives a folder before its contents, so each target folder is created before
		// the files inside it are copied; for example stubs/www/connect/versiongimp.txt becomes
		// target/www/connect/versiongimp.txt.
		try (Stream<Path> files = Files.walk(Paths.get("stubs", "www"))) {
			for (Path from : (Iterable<Path>) files::iterator) {
				Path to = www.resolve(Paths.get("stubs", "www").relativize(from).toString());
				if (Files.isDirectory(from)) {
					Files.createDirectories(to);
				} else {
					Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		int port;
		// Port 0 makes the system pick a free port; the socket is closed at once so the server
		// process can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Runs the server source file with the same JDK's java launcher; its output and errors
		// both go to target/stub.log.
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/PegiServer.java", www.toString(), String.valueOf(port)).redirectErrorStream(true)
				.redirectOutput(new File("target/stub.log")).start();
		// Stops the server process when the test JVM exits, since no test method destroys it.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Tries to connect up to about 300 times, 100 ms apart, which is roughly 30 seconds, and
		// fails early if the process has already died.
		for (int i = 0; ; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				break;
			} catch (IOException notYet) {
				assertTrue(i < 300 && server.isAlive(), "the server stand-in did not start");
				Thread.sleep(100);
			}
		}
		// HTTP requests from this JVM now go to the local server, which serves by the URI path
		// alone, so any host name works.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		// Deleting in reverse sorted order removes children before their parents, so each folder
		// is empty when its own delete runs; this clears files installed by earlier runs.
		for (Path folder : List.of(gimp, photoshop, filters)) {
			if (Files.exists(folder)) {
				try (Stream<Path> files = Files.walk(folder)) {
					files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
				}
			}
		}
		// Recreates the folders the install tests write into.
		Files.createDirectories(settings.getParent());
		Files.createDirectories(gimp.resolve("brushes"));
		Files.createDirectories(photoshop.resolve("Brushes"));
		Files.createDirectories(filters);
	}

	@BeforeEach
	void english() throws IOException {
		// With a saved code the language chooser stays hidden, and version 2.0 is the one the
		// window treats as current, so no update notice shows.
		Files.writeString(settings, "en\n");
		Files.writeString(www.resolve("connect/versiongimp.txt"), "2.0\n");
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Window.getWindows also lists dialogs, so notices, choosers and picture windows are
		// disposed too.
		onScreen(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	void startListsEveryPlugin() throws Exception {
		start();
		assertEquals(List.of("Soft Brush", "Ink Brushes", "Wood Pattern", "Leaf Brushes", "Sharpen Filter", "Quick Actions"), items(plugins()));

		// The saved port is restored in finally so later tests still reach the server; meanwhile
		// the port of a just-closed socket refuses connections.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			start();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertTrue(window.isShowing() && items(plugins()).isEmpty(), "an unreachable server leaves the list empty");
		assertTrue(showing(alert.class).isEmpty(), "no notice when the version can't be read");
	}

	@Test
	void updateNoticeShowsForAnotherVersionAndHides() throws Exception {
		start();
		assertTrue(showing(alert.class).isEmpty(), "no notice for the same version");

		// Any version other than 2.0 makes the window show the notice.
		Files.writeString(www.resolve("connect/versiongimp.txt"), "2.1\n");
		start();
		Window notice = showing(alert.class).get(0);
		click(find(notice, AbstractButton.class, b -> b.getText().contains("Sicherheitsrisiko")));
		assertFalse(notice.isShowing());

		start();
		Window closed = showing(alert.class).get(0);
		// Closing by the window's own close event, rather than the button, must also hide the
		// notice and leave the main window running.
		onScreen(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		assertFalse(closed.isShowing());
		assertTrue(window.isShowing(), "the installer goes on");
	}

	@Test
	void languageChooserWritesTheCodeAndGermanIsShown() throws Exception {
		// Without a settings file, start() shows the language chooser.
		Files.delete(settings);
		start();
		Window chooser = showing(language.class).get(0);
		click(find(chooser, AbstractButton.class, b -> b.getText().equals("Deutsch")));
		assertEquals("de", Files.readString(settings).trim());
		assertFalse(chooser.isShowing());

		start();
		assertTrue(showing(language.class).isEmpty());
		assertNotNull(find(window, JLabel.class, l -> "Wähle 1. Version 2. Plugin".equals(l.getText())));
		assertNotNull(find(window, JTextPane.class, t -> t.getText().startsWith("1. Wähle ein Plugin")));
		assertTrue(description().startsWith("Willkomen bei PGEI."));
		chooseVersion("GIMP 2.8");
		choosePlugin("Soft Brush");
		assertEquals("Ein weicher runder Pinsel für GIMP.", description());

		// Second pass checks that the English button writes en.
		Files.delete(settings);
		start();
		click(find(showing(language.class).get(0), AbstractButton.class, b -> b.getText().equals("English")));
		assertEquals("en", Files.readString(settings).trim());
	}

	@Test
	void versionEnablesTheListsAndPhotoshopKeepsItsEndings() throws Exception {
		start();
		// The plugin list stays disabled until a version is chosen.
		assertFalse(plugins().isEnabled());
		chooseVersion("GIMP 2.8");
		assertTrue(plugins().isEnabled() && filters().isEnabled());
		assertEquals(6, plugins().getModel().getSize());
		chooseVersion("PS CC 2017");
		// For PS CC 2017 only four of the six titles remain, the two GIMP brushes dropping out.
		assertEquals(List.of("Ink Brushes", "Wood Pattern", "Sharpen Filter", "Quick Actions"), items(plugins()));
	}

	@Test
	void kindFilterTakesTheEndingOfTheChosenSuite() throws Exception {
		start();
		chooseVersion("GIMP 2.8");
		chooseFilter("Brushes");
		// The same kind selects different titles per suite: Brushes gives two under GIMP 2.8 but
		// only Ink Brushes under PS CC 2015.5.
		assertEquals(List.of("Soft Brush", "Leaf Brushes"), items(plugins()));
		chooseFilter("Pattern");
		assertEquals(List.of("Wood Pattern"), items(plugins()));
		chooseVersion("PS CC 2015.5");
		chooseFilter("Brushes");
		assertEquals(List.of("Ink Brushes"), items(plugins()));
	}

	@Test
	void pluginShowsItsTextsAndItsPictureScaledIntoTheLabel() throws Exception {
		start();
		chooseVersion("GIMP 2.8");
		choosePlugin("Soft Brush");
		assertNotNull(find(window, JLabel.class, l -> "Soft Brush - .gbr".equals(l.getText())));
		assertEquals("A soft round brush for GIMP.", description());
		assertNotNull(find(window, AbstractButton.class, b -> "Install Soft Brush".equals(b.getText())));
		ImageIcon tall = (ImageIcon) pictureLabel().getIcon();
		// The exact scaled sizes are pinned: 401 by 301 for the tall picture and 443 by 147 for
		// the wide one.
		assertEquals(401, tall.getIconWidth());
		assertEquals(301, tall.getIconHeight());

		choosePlugin("Leaf Brushes");
		ImageIcon wide = (ImageIcon) pictureLabel().getIcon();
		assertEquals(443, wide.getIconWidth());
		assertEquals(147, wide.getIconHeight());
	}

	@Test
	void clickOnThePictureOpensItAtFullSize() throws Exception {
		start();
		chooseVersion("GIMP 2.8");
		choosePlugin("Soft Brush");
		click(pictureLabel());
		Window big = showing(picture.class).get(0);
		assertEquals("Soft Brush - The Picture", ((picture) big).getTitle());
		assertEquals(420, big.getWidth());
		assertEquals(340, big.getHeight());
		assertEquals(400, find(big, JLabel.class, l -> l.getIcon() != null).getIcon().getIconWidth());

		choosePlugin("Quick Actions");
		// A click still opens a window when no picture was loaded, and again when the file is
		// unreadable, so two windows with this title are counted.
		assertNull(pictureLabel().getIcon(), "the server has no picture for it");
		click(pictureLabel());
		Path unreadable = www.resolve("connect/plugins/pictures/Quick Actions.jpg");
		Files.writeString(unreadable, "not a picture");
		try {
			choosePlugin("Quick Actions");
			click(pictureLabel());
		} finally {
			Files.delete(unreadable);
		}
		assertEquals(2, showing(picture.class).stream().filter(w -> ((picture) w).getTitle().equals("Quick Actions - The Picture")).count());
	}

	@Test
	void installWritesIntoTheVersionsFolder() throws Exception {
		start();
		chooseVersion("GIMP 2.8");
		choosePlugin("Soft Brush");
		// The message keeps the program's own spacing and spelling.
		assertTrue(install().contains("Soft Brush  is installed succesfully!"));
		assertEquals("sample GIMP brush: soft brush\n", Files.readString(gimp.resolve("brushes/soft_brush.gbr")));
		assertEquals("soft_brush.gbr is installed!", status());

		choosePlugin("Quick Actions");
		// install() returns null because no dialog appeared.
		assertNull(install(), "an ending with no folder installs nothing");
		assertEquals("Unknown ending!!!!!!!!!!!!!!!", status());

		chooseVersion("GIMP 2.6");
		choosePlugin("Soft Brush");
		assertNull(install(), "GIMP 2.6 has no folder here");
		assertEquals("Not installed: soft_brush.gbr", status());
	}

	@Test
	void photoshopFolderAndZipUnpacked() throws Exception {
		start();
		chooseVersion("PS CC 2017");
		choosePlugin("Sharpen Filter");
		install();
		assertTrue(Files.exists(filters.resolve("sharpen.8bf")));
		choosePlugin("Ink Brushes");
		install();
		assertTrue(Files.exists(photoshop.resolve("Brushes/ink_brushes.abr")));

		chooseVersion("GIMP 2.8");
		choosePlugin("Leaf Brushes");
		install();
		// Leaf Brushes arrives as a zip whose two brush files are both unpacked into the brushes
		// folder.
		assertTrue(Files.exists(gimp.resolve("brushes/leaf_oak.gbr")));
		assertTrue(Files.exists(gimp.resolve("brushes/leaf_maple.gbr")));
	}

	// What follows drives the window as a user would.

	void start() throws Exception {
		onScreen(() -> {
			window = new gui_main();
			window.setVisible(true);
		});
	}

	/** Clicks Install, closes the success dialog if it shows and gives its message, else null. */
	String install() throws Exception {
		AbstractButton button = find(window, AbstractButton.class, b -> b.getText().startsWith("Install"));
		// invokeLater is used because a modal message dialog opened by doClick would block an
		// invokeAndWait until closed; the empty invokeAndWait after it returns once the click has
		// run, or once its modal dialog is pumping events.
		SwingUtilities.invokeLater(button::doClick);
		onScreen(() -> { });
		for (Window dialog : Window.getWindows()) {
			if (dialog instanceof JDialog && dialog.isShowing()) {
				String message = (String) find(dialog, JOptionPane.class, p -> true).getMessage();
				// After the dispose, an empty round on the event thread lets the click handler
				// finish what follows the modal dialog.
				onScreen(dialog::dispose);
				onScreen(() -> { });
				return message;
			}
		}
		return null;
	}

	void chooseVersion(String version) throws Exception {
		// The version list is found by its first entry, so it must keep GIMP 2.8 at the top.
		choose(listStartingWith("GIMP 2.8"), version);
	}

	void chooseFilter(String kind) throws Exception {
		choose(filters(), kind);
	}

	void choosePlugin(String title) throws Exception {
		choose(plugins(), title);
	}

	void choose(JList<?> list, String item) throws Exception {
		// Selects first and then sends a click, so handlers that react to mouse clicks read the
		// new selection.
		onScreen(() -> list.setSelectedIndex(items(list).indexOf(item)));
		click(list);
	}

	JList<?> plugins() {
		return find(window, JList.class, l -> "Select an Item".equals(l.getToolTipText()));
	}

	JList<?> filters() {
		return listStartingWith("Brushes");
	}

	JList<?> listStartingWith(String first) {
		// Empty lists are skipped; the first match in depth-first order wins.
		return find(window, JList.class, l -> l.getModel().getSize() > 0 && l.getModel().getElementAt(0).equals(first));
	}

	JLabel pictureLabel() {
		return find(window, JLabel.class, l -> "Click here to view bigger!!".equals(l.getToolTipText()));
	}

	String status() {
		return find(window, JLabel.class, l -> "Gives you information what PEGI is doing.".equals(l.getToolTipText())).getText();
	}

	String description() {
		// Many text areas have no tool tip, so null is checked before startsWith.
		return find(window, JTextArea.class, t -> t.getToolTipText() != null && t.getToolTipText().startsWith("You will need")).getText();
	}

	static List<String> items(JList<?> list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			// String.valueOf lets elements of any type compare against the expected titles.
			items.add(String.valueOf(list.getModel().getElementAt(i)));
		}
		return items;
	}

	static void click(Component component) throws Exception {
		// Buttons with action listeners get doClick; everything else, such as labels and lists,
		// gets a single MOUSE_CLICKED at (5, 5) for its mouse listeners.
		if (component instanceof AbstractButton && ((AbstractButton) component).getActionListeners().length > 0) {
			onScreen(((AbstractButton) component)::doClick);
		} else {
			onScreen(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 1, false)));
		}
	}

	static void onScreen(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	static List<Window> showing(Class<?> type) {
		List<Window> windows = new ArrayList<Window>();
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				windows.add(window);
			}
		}
		return windows;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test((T) child)) {
				return (T) child;
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
