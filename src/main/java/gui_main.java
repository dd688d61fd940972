/*
 * Builds the main window of a desktop installer that downloads extension files for graphics
 * editors from a web service and writes them into the editor's folders. The constructor fetches a
 * JSON catalogue once into the Plugins array, then copies its fields into parallel lists whose
 * shared index matches a row of the list model. Picking a version sets the base install folder and
 * rebuilds those lists, and the type filter narrows them by file ending. Clicking a row copies
 * that entry into the current-selection fields, which the Install and link buttons read, so
 * Install only reaches a download after a row has been clicked.
 */
import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Frame whose fields hold all shared state; every listener is an anonymous inner class created in
 * the constructor that reads or rewrites these fields on the Swing event thread.
 */
public class gui_main extends JFrame {
	
	//Inilizing the the variables which are liked with the GUI
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Parallel lists describing the rows now shown; the filter and version listeners clear and
	 * refill all seven together, so index i of each refers to the plugin in row i of model.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> textes = new ArrayList<String>();
	ArrayList<String> links = new ArrayList<String>();
	ArrayList<String> datas = new ArrayList<String>();	
	ArrayList<String> cats = new ArrayList<String>();
	ArrayList<String> ends = new ArrayList<String>();
	ArrayList<String> youtube = new ArrayList<String>();
	/**
	 * Snapshot array of titles, used only to copy titles into model row by row.
	 */
	String[] valueser;
	/**
	 * Fields from here to youtuber hold the current selection; these defaults are what the buttons
	 * and panels use before any row is clicked.
	 */
	String title = "Choose a plugin!";
	String text = "Willkomen bei PEGI (Photoshop und GIMP Erweiterungs-Insataller). Nutze den Installer, um schnell Erweiterungen wie Pinsel, Plugins und mehr zu installieren.";
	String link = "http://pegi-tools.example/";
	String firstTitle = "1. Choose version 2. Choose plugin";
	String cath = "nothing";
	String data = "missing";
	String urlString = "http://pegi-tools.example/connect/getjson.php";
	/**
	 * Stays empty until a row is clicked, so Install before any selection falls into the default
	 * branch of its switch.
	 */
	String end = "";
	String intro ="1. Choose version and an item form the list\r\n2. Click on \"Install\"\r\n3. Start GIMP/ PS ";
	String youtuber = "http://www.pegi-tools.example ";
	String version = "2.0";
	Scanner all;
	/**
	 * Full catalogue as parsed from the server; it is never filtered itself, and each rebuild of
	 * the lists reads from it again.
	 */
	Plugin[] Plugins;
	Scanner s;
	/**
	 * Full target path of the file being installed, built per click and reset to an empty string
	 * after a successful install.
	 */
	String strDestinationFile = "";
	/**
	 * Base install folder, set by the version list and prefixed to most target paths.
	 */
	String strDestinationFile2 = "";
	/**
	 * True after choosing one of the last two version rows; it decides which ending the type
	 * filter uses.
	 */
	boolean showPhotoshop = false;
	String ending = ".gbr";
	String filename = "gimpohelper-settings.txt";
	/**
	 * If APPDATA is not set, the parent is null and File resolves the settings name against the
	 * working directory.
	 */
	String workingDirectory = System.getenv("APPDATA");
	File file = new File(workingDirectory, filename);
	/**
	 * Defaults to "en"; replaced by the last line of the settings file when that file can be read.
	 */
	String language = "en";
	/**
	 * Backs listselection, so changing this model changes the visible rows at once.
	 */
	DefaultListModel model = new DefaultListModel();
	private JButton btnInsertAFilter;
	private JList filterList;
	
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event thread, as Swing components require.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					gui_main frame = new gui_main();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public gui_main() {
		setResizable(false);
		// Loads the window icon from a class-path resource; getImage is lazy, so a missing
		// resource does not throw here.
		setIconImage(Toolkit.getDefaultToolkit().getImage(gui_main.class.getResource("/com/sun/javafx/scene/control/skin/modena/dialog-information@2x.png")));
		setType(Window.Type.POPUP);
		setTitle("Photoshop and GIMP Extensions Installer - Bright Studio | Pegi-Tools.example");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 1005, 618);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(0, 113, 214));
		setContentPane(contentPane);
		// With a null layout every component below is placed with setBounds, so positions are
		// fixed pixels sized to the 1005 by 618 frame.
		contentPane.setLayout(null);
		
		//Getting the online data for PEGI
		String result = "[]";
	    // Only the first line of the response is read, so the whole JSON array must arrive on one
	    // line; any failure leaves result as "[]", giving an empty catalogue instead of a crash.
	    try {
	        URL url = new URL(urlString);
	        Scanner urlScanner = new Scanner(url.openStream());
	        result = urlScanner.nextLine();
	        urlScanner.close();
	     } catch (Exception e) {
	        e.printStackTrace();
	        }

		Gson gson = new Gson();
		// Gson maps each JSON object onto a Plugin by field name.
		Plugins = gson.fromJson(result, Plugin[].class);
		// Fills the lists from the catalogue; textes receives two entries per plugin here, the
		// English text and then the German text.
		for (int k = 0; k < Plugins.length; k++){
			titles.add(Plugins[k].gettitle());
			links.add(Plugins[k].getlink());
			datas.add(Plugins[k].getdata());
			textes.add(Plugins[k].gettext());
			textes.add(Plugins[k].gettextde());
			ends.add(Plugins[k].getend());
			cats.add(Plugins[k].getcat());
			youtube.add(Plugins[k].getyoutube());
		}
		valueser = titles.toArray(new String[titles.size()]);
		for (int m = 0; m < valueser.length; m++){
			model.add(m, valueser[m]);
		}

		// Defaults to the local version, so a failed version fetch never triggers the alert.
		String versionweb = version;
		try {
			URL url = new URL("http://pegi-tools.example/connect/versiongimp.txt");
			Scanner versionScanner = new Scanner(url.openStream());
			versionweb = versionScanner.nextLine();
			versionScanner.close();
			System.out.println(versionweb);
			} catch (Exception e) {
			e.printStackTrace();
			}
		// Any difference between the two strings opens the alert frame, whether the server value
		// is newer or not.
		if (!version.equals(versionweb)){
			alert frame = new alert();
			frame.setVisible(true);
		}
		
		try {
			// Every line is read and each overwrites language, so the last line of the file wins;
			// an empty file leaves "en".
			Scanner scnr = new Scanner(new BufferedReader(new FileReader(file)));
			while(scnr.hasNextLine()) {
				language = scnr.nextLine();
				System.out.println(language);
			}
			scnr.close();
		} catch (IOException exanother) {
			System.out.printf("Error: Bad %s\n", exanother);
			language language = new language();
			language.setVisible(true);
		}
		// Only the exact value "de" switches texts; any other value keeps the English defaults.
		if (language.equals("de")){
			title = "Wähle ein Item!";
			text = "Willkomen bei PGEI. Nutze den Installer, um schnell Erweiterungen für Photoshop und GIMP zu installieren. Wähle aus einer Vielzahl von Pinsel, Plugins, Muster und mehr aus. Viel Spaß";
			intro ="1. Wähle ein Plugin aus der Liste\r\n2. Klicke auf \"Install\"\r\n3. Fertig. Starte GIMP/PS";
			firstTitle = "Wähle 1. Version 2. Plugin";
			// Overwrites the first Plugins.length entries of textes with the German descriptions.
			for (int tt = 0; tt < Plugins.length; tt++){
				textes.set(tt, Plugins[tt].gettextde());
			}
		}
		
		//GUI code
		JLabel lblpicture = new JLabel("");
		lblpicture.setToolTipText("Click here to view bigger!!");
		
		lblpicture.setBounds(382, 13, 443, 301);
		lblpicture.setBackground(Color.DARK_GRAY);
		lblpicture.setForeground(Color.WHITE);
		contentPane.add(lblpicture);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(382, 370, 443, 198);
		contentPane.add(scrollPane);
		
		JTextArea textareadescr = new JTextArea();
		textareadescr.setToolTipText("You will need detail description of the plugin to understand how it works");
		textareadescr.setAlignmentY(Component.TOP_ALIGNMENT);
		scrollPane.setViewportView(textareadescr);
		textareadescr.setWrapStyleWord(true);
		textareadescr.setLineWrap(true);
		textareadescr.setEditable(false);
		textareadescr.setFont(new Font("Calibri", Font.PLAIN, 18));
		textareadescr.setBorder(new EmptyBorder(7, 7, 0, 7));
		textareadescr.setForeground(Color.WHITE);
		textareadescr.setBackground(new Color(47, 93, 135));
		textareadescr.setText(text);			
		
		// Final so the list listener can change its text to the chosen title and ending.
		final JLabel PluginName = new JLabel(firstTitle);
		PluginName.setToolTipText("The titel of the plugin");
		PluginName.setForeground(Color.WHITE);
		PluginName.setFont(new Font("Calibri", Font.BOLD, 31));
		PluginName.setBounds(382, 327, 443, 30);
		contentPane.add(PluginName);

		final JButton btnStartGIMP = new JButton("Start GIMP");
		btnStartGIMP.setToolTipText("After installing use the button the start GIMP with the new extensions");
		btnStartGIMP.setMaximumSize(new Dimension(50, 50));
		btnStartGIMP.setIcon(new ImageIcon(getClass().getResource("/GIMP.png")));
		btnStartGIMP.setForeground(Color.WHITE);
		// Enabled only once a row is clicked, in the list listener below.
		btnStartGIMP.setEnabled(false);
		btnStartGIMP.setFont(new Font("Calibri", Font.BOLD, 18));
		btnStartGIMP.setBackground(new Color(0, 113, 214));
		btnStartGIMP.setBounds(147, 533, 223, 35);
		
		JScrollPane scrollPaneList = new JScrollPane();
		scrollPaneList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneList.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPaneList.setViewportBorder(null);
		scrollPaneList.setBackground(new Color(47, 93, 135));
		scrollPaneList.setBorder(new EmptyBorder(3, 3, 3, 3));
		scrollPaneList.setBounds(130, 13, 240, 493);
		contentPane.add(scrollPaneList);
		
		// Status line updated by the Install listener for unknown endings, download progress,
		// success and failure.
		final JLabel lblStatus = new JLabel("Choose a plugin...");
		lblStatus.setToolTipText("Gives you information what PEGI is doing.");
		lblStatus.setForeground(Color.WHITE);
		lblStatus.setFont(new Font("Calibri", Font.PLAIN, 18));
		lblStatus.setBounds(847, 437, 217, 16);
		contentPane.add(lblStatus);
		
		final JTextArea textarea1 = new JTextArea();
		textarea1.setBorder(new EmptyBorder(10, 10, 10, 10));
		textarea1.setLineWrap(true);
		textarea1.setWrapStyleWord(true);
		textarea1.setFont(new Font("Calibri", Font.PLAIN, 21));
		textarea1.setBackground(new Color(47, 93, 135));		
		textarea1.setForeground(Color.DARK_GRAY);
		textarea1.setText("Hello in the PGEI- The GIMP and Photoshop Extensions-Installer. Use the Installer to install plugins quickly. Choose a plugin on the right side and install it with an click on Install");
		contentPane.add(textarea1);
		
		JButton btnInstall = new JButton("Install");
		btnInstall.setToolTipText("Click here if you want to install the selected plugin");
		// Installs the selected entry: chooses a target path from its ending, downloads the file
		// into it, extracts it when it is a zip, then reports the result.
		btnInstall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("End is " + end);
				// Maps the ending to a subfolder of the base folder, and case matters: ".grd" goes
				// to "Gradients" but ".ggr" to "gradients". For example base ~/.gimp-2.8, end
				// ".gbr" and data "soft.gbr" give ~/.gimp-2.8/brushes/soft.gbr.
				switch (end){	
				case ".gbr":
					strDestinationFile = strDestinationFile2 + File.separator + "brushes" + File.separator + data;
					break;
				case ".grd":
					strDestinationFile = strDestinationFile2 + File.separator + "Gradients" + File.separator + data;
					break;
				case ".ggr":
					strDestinationFile = strDestinationFile2 + File.separator + "gradients" + File.separator + data;
					break;
				case ".pat":
					strDestinationFile = strDestinationFile2 + File.separator + "patterns" + File.separator + data;		
					break;
				case ".jsx":
					strDestinationFile = strDestinationFile2 + File.separator + "Scripts" + File.separator + data;
					break;
				case ".scm":
					strDestinationFile = strDestinationFile2 + File.separator + "scripts" + File.separator + data;
					break;
				case ".abr":
					strDestinationFile =  strDestinationFile2 + File.separator + "Brushes" + File.separator + data;	
					break;
				case ".acv":
					strDestinationFile =  strDestinationFile2 + File.separator + "Curves" + File.separator + data;	
					break;
				// Ignores the base folder and builds a fixed path under the ProgramFiles
				// environment variable.
				case ".8bf":
					strDestinationFile = System.getenv("ProgramFiles") + File.separator + "Adobe" + File.separator + "Adobe Photoshop CC 2017" + File.separator + "Required" + File.separator + "Plug-Ins" + File.separator + "Filters" + File.separator + data;
					break;
				case ".exe":
					strDestinationFile = strDestinationFile2 + File.separator + "plug-ins" + File.separator + data;
					break;
				case ".ps":
					strDestinationFile = System.getenv("ProgramFiles") + File.separator + "Adobe" + File.separator + "Adobe Photoshop CC 2017" + File.separator + "Plug-ins" + File.separator + data;
					break;
				// Reached by any ending not listed, including the empty string before a selection;
				// it returns before any network access.
				default:
					strDestinationFile = "Unknown ending!!!!!!!!!!!!!!!";
					lblStatus.setText(strDestinationFile);
					return;			
				}
				System.out.println(strDestinationFile);
				URL url = null;
					try {	
						lblStatus.setText(data+" is downlaoding...");
						System.out.println(data);
						// Only spaces are escaped for the server URL; every other character is
						// passed through as written.
						String dataweb = data.replace(" ", "%20");
						url = new URL("http://pegi-tools.example/connect/plugins/"+dataweb);
						InputStream is = url.openStream();
						// FileOutputStream does not create missing folders, so an absent subfolder
						// throws FileNotFoundException and the status shows Not installed.
						OutputStream os = new FileOutputStream(strDestinationFile);
					
						// Copies the download in 1024-byte chunks until read returns -1 at end of
						// stream.
						byte[] b = new byte[1024];
						int bytesRead;
						while ((bytesRead = is.read(b)) != -1) {
							os.write(b, 0, bytesRead);
						}
						is.close();
						os.close();
						lblStatus.setText(data+" is installed!");
						// Green marks a finished download; the colour is set back to black after
						// the success dialog.
						btnInstall.setBackground(new Color(0, 121, 0));
						// Splits on literal dots and checks the last part, so "pack.zip" gives
						// ["pack", "zip"] and is extracted, while "pack.gbr" is not.
						String[] tokens = data.split("\\.");
						System.out.println(Arrays.toString(tokens));
						if (tokens[tokens.length - 1].equals("zip")){
							String zipFile = strDestinationFile;
							// Removes the file name from the destination so entries are written
							// next to the downloaded zip.
							String outputFolder = strDestinationFile.replace(data, "");
							System.out.println("Begin unzip " + zipFile + " into " + outputFolder);
							@SuppressWarnings("resource")
							ZipInputStream zis = 
									new ZipInputStream(new FileInputStream(zipFile));
							ZipEntry ze = zis.getNextEntry();
							while(ze != null){
								String entryName = ze.getName();
								System.out.print("Extracting " + entryName + " -> " + outputFolder + File.separator + entryName + "..."); 
					                                File f = new File(outputFolder + File.separator + entryName);
							        // Resolves both paths canonically; an entry whose resolved
							        // path does not start with the output folder raises an
							        // IOException, which the catch below reports as Not installed.
							        String outputPath = new File(outputFolder).getCanonicalPath() + File.separator;
							        if (!f.getCanonicalPath().startsWith(outputPath)) {
							        	throw new IOException("Entry is outside of the target folder: " + entryName);
							        }
							        // Creates any folders the entry path needs before opening its
							        // output stream.
							        f.getParentFile().mkdirs();
							        FileOutputStream fos = new FileOutputStream(f);
				        			int len;
							        byte[] buffer = new byte[1024];
								while ((len = zis.read(buffer)) > 0) {
									fos.write(buffer, 0, len);
								}
								fos.close();   
							System.out.println("OK!");
							// Moves to the next entry; getNextEntry returns null after the last
							// one, ending the loop.
							ze = zis.getNextEntry();
							}
							zis.closeEntry();
							zis.close();
										}
								// Shown for every successful download, whether or not it was
								// extracted.
								JOptionPane.showMessageDialog(null,
										title + "  is installed succesfully! Close the Dialog to \n install more or start GIMP / PS.",
										"Installation is successful!",
										JOptionPane.PLAIN_MESSAGE);
								// Cleared so the next install builds its path from scratch.
								strDestinationFile = "";
								btnInstall.setBackground(new Color(0, 0, 0));
										
						
					} catch (FileNotFoundException e1) {
						lblStatus.setText("Not installed: " + data);
					} catch (IOException e1) {
						lblStatus.setText("Not installed: " + data);
					}	
			}
		});
		
		btnInstall.setIcon(new ImageIcon(getClass().getResource("/install.png")));
		btnInstall.setMaximumSize(new Dimension(50, 50));
		btnInstall.setMargin(new Insets(2, 0, 2, 14));
		btnInstall.setForeground(Color.WHITE);
		btnInstall.setFont(new Font("Calibri", Font.BOLD, 18));
		btnInstall.setBackground(Color.BLACK);
		btnInstall.setBorder(new RoundedBorder(4));
		btnInstall.setBounds(130, 519, 240, 49);
		
		contentPane.add(btnInstall);


		
		// Disabled until a version is chosen, since the version listener enables it and fills
		// model.
		final JList<String> listselection = new JList<String>(model);
		listselection.setSelectionBackground(Color.BLACK);
		listselection.setDropMode(DropMode.ON);
		listselection.setEnabled(false);
		listselection.setToolTipText("Select an Item");
		scrollPaneList.setViewportView(listselection);
		listselection.setSelectionForeground(Color.WHITE);
		listselection.setBackground(new Color(47, 93, 135));
		listselection.setFixedCellHeight(35);
		listselection.setForeground(Color.WHITE);
		listselection.setFont(new Font("Calibri", Font.PLAIN, 18));
		listselection.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// getSelectedIndex returns -1 when nothing is selected, so the guard avoids
				// indexing the lists with -1.
				int i = listselection.getSelectedIndex();
				if (i == -1) return;
				// Copies row i of every parallel list into the current-selection fields that
				// Install and the link buttons read.
				PluginName.setText(titles.get(i) + " - " + ends.get(i));
				title = titles.get(i);
				link = links.get(i);
				data = datas.get(i);
				text = textes.get(i);
				cath = cats.get(i);
				end = ends.get(i);
				youtuber = youtube.get(i);
				textareadescr.setText(textes.get(i));
				btnInstall.setText("Install " + title);
				btnStartGIMP.setEnabled(true);
				URI imageUri = null;
				try {
					// The multi-argument URI constructor quotes characters not allowed in a path,
					// so a title with spaces still gives a valid image address.
					imageUri = new URI("http", "pegi-tools.example", "/connect/plugins/pictures/" + titles.get(i) +".jpg", null);
				} catch (URISyntaxException uriException) {
					uriException.printStackTrace();
				}
				URL imageUrl = null;
				try {
					imageUrl = imageUri.toURL();
				} catch (MalformedURLException malformedException) {
					malformedException.printStackTrace();
				}
				BufferedImage img = null;
				BufferedImage reimg = null;
				try {
					img = ImageIO.read(imageUrl);
					// ImageIO.read returns null when no reader recognises the data; turning that
					// into an IOException leaves reimg null so the picture is cleared.
					if (img == null) {
						throw new IOException("Can't read the picture " + imageUrl);
					}
					double imageWidth = img.getWidth();
					double imageHeight = img.getHeight();
					// Fits height 301 first. A 800 by 600 image gives width 401.33, which fits, so
					// it becomes 401 by 301; a 1200 by 600 image gives 602, over 443, so it is
					// refitted to width 443 and height 221.5, drawn as 443 by 221.
					imageWidth = (301 * (imageWidth / imageHeight));
					// Scale to the label: fit the height, or the width when the image is too wide
					if (imageWidth > 443){
						imageWidth = img.getWidth();
						imageHeight = img.getHeight();
						imageHeight = (443 * (imageHeight / imageWidth));
						imageWidth = 443; 
					} else {
						imageHeight = 301; 
						// The width was already scaled to height 301 above, so this recomputation
						// leaves it unchanged.
						imageWidth = (301 * (imageWidth / imageHeight));
					}
				    // Casting to int truncates fractional sizes before the buffer is allocated.
				    reimg = new BufferedImage((int) imageWidth, (int)imageHeight, BufferedImage.TYPE_INT_ARGB_PRE);
				    Graphics2D graphics = reimg.createGraphics();
				    graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				    graphics.drawImage(img, 0, 0, (int) imageWidth, (int)imageHeight, null);
				    graphics.dispose();

				    
				} catch (IOException imageException) {
					imageException.printStackTrace();
				}
				// A null icon removes the previous plugin's picture when loading fails.
				ImageIcon icon = reimg == null ? null : new ImageIcon(reimg);
				lblpicture.setIcon(icon);
		
			}	
		});
		
		lblpicture.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Opens a larger view for the selected title; nothing happens before a row is
				// selected.
				final int i = listselection.getSelectedIndex();
				if (i == -1) return;
				picture frame = new picture(titles.get(i));
				frame.setVisible(true);
			}
		});
		
		
		JButton btnLink = new JButton("Link");
		btnLink.setToolTipText("Do you like to see the developer / source page?");
		btnLink.setHorizontalAlignment(SwingConstants.LEFT);
		btnLink.setFont(new Font("Calibri", Font.PLAIN, 16));
		btnLink.setBackground(Color.DARK_GRAY);
		btnLink.setIcon(new ImageIcon(getClass().getResource("/link.png")));
		btnLink.setBorder(null);
		btnLink.setBackground(new Color(0, 113, 214));
		btnLink.setForeground(Color.WHITE);
		
		btnLink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Opens the current link, which is the default site address until a row is
				// clicked; browse errors are only printed.
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI(link);
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		btnLink.setBounds(837, 13, 137, 84);
		contentPane.add(btnLink);
		

		
		JButton btnMore = new JButton("More");
		btnMore.setToolTipText("Do you like more form Pegi-Tools.example?");
		btnMore.setHorizontalAlignment(SwingConstants.LEFT);
		btnMore.setForeground(Color.WHITE);
		btnMore.setIcon(new ImageIcon(getClass().getResource("/more.png")));
		btnMore.setFont(new Font("Calibri", Font.PLAIN, 18));
		btnMore.setBorder(null);
		btnMore.setBackground(new Color(0, 113, 214));
		btnMore.setBounds(837, 177, 137, 84);
		
		btnMore.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI("http://www.pegi-tools.example");
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		
		JScrollPane scrollPaneVersions = new JScrollPane();
		scrollPaneVersions.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneVersions.setBounds(12, 13, 105, 110);
		contentPane.add(scrollPaneVersions);
		
		contentPane.add(btnMore);
		
		final JList versions = new JList();
		versions.setBorder(new EmptyBorder(3, 3, 3, 3));
		versions.setModel(new AbstractListModel() {
			// Row order matters: the version listener's switch maps index 0 to 3 onto these
			// entries in this order.
			String[] values = new String[] {"GIMP 2.8", "GIMP 2.6", "PS CC 2015.5", "PS CC 2017"};
			public int getSize() {
				return values.length;
			}
			public Object getElementAt(int index) {
				return values[index];
			}
		});
		scrollPaneVersions.setViewportView(versions);
		versions.setToolTipText("Please, select a version of Your Graphic Suite first");
		versions.setForeground(Color.WHITE);
		versions.setFont(new Font("Calibri", Font.PLAIN, 18));
		versions.setBackground(new Color(47, 93, 135));
		
		JButton btnHelp = new JButton("Help");
		btnHelp.setToolTipText("Visit our support webpage easily and free!");
		btnHelp.setHorizontalAlignment(SwingConstants.LEFT);
		btnHelp.setIcon(new ImageIcon(getClass().getResource("/faq.png")));
		btnHelp.setForeground(Color.WHITE);
		btnHelp.setFont(new Font("Calibri", Font.PLAIN, 18));
		btnHelp.setBorder(null);
		btnHelp.setBackground(new Color(0, 113, 214));
		btnHelp.setBounds(837, 259, 137, 84);
		btnHelp.addMouseListener (new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI("http://www.pegi-tools.example/contact.php");
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
				
			}
		});
		
		contentPane.add(btnHelp);
		
		JButton btnTutorials = new JButton("Tutorials");
		btnTutorials.setToolTipText("Do you need help? Youtube-help");
		btnTutorials.setHorizontalAlignment(SwingConstants.LEFT);
		btnTutorials.setForeground(Color.WHITE);
		btnTutorials.setFont(new Font("Calibri", Font.PLAIN, 18));
		btnTutorials.setIcon(new ImageIcon(getClass().getResource("/youtube.png")));
		btnTutorials.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							// Opens the tutorial address of the selected row, or the default
							// before any selection.
							URI uri = new URI(youtuber);
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		
		contentPane.add(btnHelp);
		
		btnTutorials.setBorder(null);
		btnTutorials.setBackground(new Color(0, 113, 214));
		btnTutorials.setBounds(837, 93, 137, 84);
		contentPane.add(btnTutorials);
		
		JButton btnProblem = new JButton("Problem");
		btnProblem.setToolTipText("Do you need help? ");
		btnProblem.setHorizontalAlignment(SwingConstants.LEFT);
		btnProblem.setForeground(Color.WHITE);
		btnProblem.setFont(new Font("Calibri", Font.PLAIN, 18));
		btnProblem.setIcon(new ImageIcon(getClass().getResource("/problem.png")));
		btnProblem.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI("http://www.pegi-tools.example/contact.php");
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		
		contentPane.add(btnHelp);
		
		btnProblem.setBorder(null);
		btnProblem.setBackground(new Color(0, 113, 214));
		btnProblem.setBounds(837, 340, 137, 84);
		contentPane.add(btnProblem);
		

		
		final JTextPane txtpnWillkomenBeiGimpplugin = new JTextPane();
		txtpnWillkomenBeiGimpplugin.setBorder(new EmptyBorder(3, 3, 3, 3));
		txtpnWillkomenBeiGimpplugin.setToolTipText("Info box");
		txtpnWillkomenBeiGimpplugin.setFont(new Font("Calibri", Font.PLAIN, 16));
		txtpnWillkomenBeiGimpplugin.setForeground(Color.WHITE);
		txtpnWillkomenBeiGimpplugin.setBackground(new Color(47, 93, 135));
		txtpnWillkomenBeiGimpplugin.setText(intro);
		txtpnWillkomenBeiGimpplugin.setBounds(12, 327, 105, 178);
		contentPane.add(txtpnWillkomenBeiGimpplugin);
		
		JLabel calcometerslink = new JLabel("");
		calcometerslink.setToolTipText("Visit our web page");
		calcometerslink.setHorizontalAlignment(SwingConstants.LEFT);
		calcometerslink.setBounds(862, 538, 164, 30);
		calcometerslink.setIcon(new ImageIcon(getClass().getResource("/logo_big.png")));
		calcometerslink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		calcometerslink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI("http://www.pegi-tools.example");
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		contentPane.add(calcometerslink);
		
		JLabel liquididea = new JLabel("");
		liquididea.setToolTipText("Our brand and developer");
		liquididea.setBounds(12, 538, 58, 30);
		liquididea.setIcon(new ImageIcon(getClass().getResource("/logo_idea.png")));
		liquididea.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		liquididea.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() > 0) {
					if(Desktop.isDesktopSupported()) {
						Desktop desktop = Desktop.getDesktop();
						try {
							URI uri = new URI("http://www.pegi-tools.example/contact.php");
							desktop.browse(uri);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (URISyntaxException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		contentPane.add(liquididea);
		
		JScrollPane scrollPaneFilter = new JScrollPane();
		scrollPaneFilter.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneFilter.setBounds(12, 136, 105, 178);
		scrollPaneFilter.setBackground(new Color(47, 93, 135));
		contentPane.add(scrollPaneFilter);
				
				// Disabled until a version is chosen, because the version listener enables it.
				filterList = new JList();
				filterList.setEnabled(false);
				filterList.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						String filterend = "";
						String filterend2 = "";
						// Maps the filter row to a pair of endings, the first for the Photoshop
						// rows and the second otherwise; default covers -1 when nothing is
						// selected and acts like Brushes.
						switch (filterList.getSelectedIndex()) {
						case 0:
							filterend = ".abr";
							filterend2 = ".gbr";
							break;
						case 1:
							filterend = ".ps";
							filterend2 = ".exe";	
							break;
						case 2:
							filterend = ".jsx";
							filterend2 = ".scm";
							break;
						case 3:
							filterend = ".grd";
							filterend2 = ".ggr";
							break;
						case 4:
							filterend = ".pat";
							filterend2 = ".pat";	
							break;
						case 5:
							filterend = ".acv";
							filterend2 = ".acv";
							break;
									
						default:
							filterend = ".abr";
							filterend2 = ".gbr";
							break;
						}
						// Clears all lists and the model together so indexes stay aligned before
						// the refill.
						titles.clear();
						links.clear();
						datas.clear();
						textes.clear();
						ends.clear();
						cats.clear();
						youtube.clear();
						model.clear();
						System.out.print(showPhotoshop);
						// With a Photoshop version chosen, the first ending of the pair replaces
						// the second one.
						if (showPhotoshop){
							filterend2 = filterend;
						}
						System.out.print(filterend2);
						// Keeps only catalogue entries whose ending matches exactly; for example
						// Brushes with a GIMP version keeps only ".gbr" entries.
						for (int k = 0; k < Plugins.length; k++){
							if (Plugins[k].getend().equals(filterend2)){
									titles.add(Plugins[k].gettitle());
									links.add(Plugins[k].getlink());
									datas.add(Plugins[k].getdata());
									// Picks the English text only for "en"; any other language
									// value gets the German text.
									if (language.equals("en")){
										textes.add(Plugins[k].gettext());
									} else {
										textes.add(Plugins[k].gettextde());
									}
									ends.add(Plugins[k].getend());
									cats.add(Plugins[k].getcat());
									youtube.add(Plugins[k].getyoutube());
								}
												}
						valueser = titles.toArray(new String[titles.size()]);
						for (int m = 0; m < valueser.length; m++){
							model.add(m, valueser[m]);
						}
						
					}
				});
				
						
				filterList.setModel(new AbstractListModel() {
					// Order must match the cases of the switch in the filter listener above.
					String[] values = new String[] {"Brushes", "Plug-Ins", "Scripts", "Gradients", "Pattern", "Curves",};
					public int getSize() {
						return values.length;
					}
					public Object getElementAt(int index) {
						return values[index];
					}
				});
				filterList.setToolTipText("Please, select a version of Your Graphic Suite first");
				filterList.setForeground(Color.WHITE);
				filterList.setFont(new Font("Calibri", Font.PLAIN, 18));
				filterList.setBorder(new EmptyBorder(3, 3, 3, 3));
				filterList.setBackground(new Color(47, 93, 135));
				scrollPaneFilter.setViewportView(filterList);
		
	
		// Choosing a version enables both lists, sets the base install folder, and rebuilds the
		// rows for that kind of editor.
		versions.addMouseListener(new MouseAdapter() {
			boolean is64bit;
			@Override
			public void mouseClicked(MouseEvent e) {
				listselection.setEnabled(true);
				filterList.setEnabled(true);
				titles.clear();
				links.clear();
				datas.clear();
				textes.clear();
				ends.clear();
				cats.clear();
				youtube.clear();
				model.clear();
				// On Windows 64-bit is taken from the presence of the ProgramFiles(x86) variable;
				// elsewhere from "64" appearing in os.arch.
				is64bit = false;
				if (System.getProperty("os.name").contains("Windows")) {
				    is64bit = (System.getenv("ProgramFiles(x86)") != null);
				} else {
				    is64bit = (System.getProperty("os.arch").indexOf("64") != -1);
				}

				// Sets the base folder from the row; default, reached with index -1, keeps the
				// previous folder and flag.
				switch (versions.getSelectedIndex()) {					
				case 0:
					strDestinationFile2 = System.getProperty("user.home") + File.separator + ".gimp-2.8";
					showPhotoshop = false;
					break;
				case 1:
					strDestinationFile2 = System.getProperty("user.home") + File.separator + ".gimp-2.6";
					showPhotoshop = false;
					break;
				case 2:
					strDestinationFile2 = System.getenv("ProgramFiles") + File.separator + "Adobe" + File.separator + "Adobe Photoshop CC 2015.5";
					showPhotoshop = true;
					break;
				case 3:
					strDestinationFile2 = System.getenv("ProgramFiles") + File.separator + "Adobe" + File.separator + "Adobe Photoshop CC 2017" + File.separator + "Presets";
					showPhotoshop = true;
					System.out.println("Phtoto");
					break;
					
				default:
					break;
				}
				// Photoshop versions keep only entries whose ending appears in this list; a
				// repeated ending in the condition changes nothing.
				if (showPhotoshop){				
					titles.clear();
					links.clear();
					datas.clear();
					textes.clear();
					ends.clear();
					cats.clear();
					youtube.clear();
					model.clear();
					for (int k = 0; k < Plugins.length; k++){
						if (Plugins[k].getend().equals(".abr") || Plugins[k].getend().equals(".pat") || Plugins[k].getend().equals(".jsx") || Plugins[k].getend().equals(".acv") || Plugins[k].getend().equals(".8bf") || Plugins[k].getend().equals(".acb") || Plugins[k].getend().equals(".atn") || Plugins[k].getend().equals(".aco") || Plugins[k].getend().equals(".csh") || Plugins[k].getend().equals(".alv") || Plugins[k].getend().equals(".p3r") || Plugins[k].getend().equals(".ps") || Plugins[k].getend().equals(".acv") || Plugins[k].getend().equals(".grd") || Plugins[k].getend().equals(".acb")){
							titles.add(Plugins[k].gettitle());
							links.add(Plugins[k].getlink());
							datas.add(Plugins[k].getdata());
							if (language.equals("en")){
								textes.add(Plugins[k].gettext());
							} else {
								textes.add(Plugins[k].gettextde());
							}
							ends.add(Plugins[k].getend());
							cats.add(Plugins[k].getcat());
							youtube.add(Plugins[k].getyoutube());
						}
					}
					valueser = titles.toArray(new String[titles.size()]);
					for (int m = 0; m < valueser.length; m++){
						model.add(m, valueser[m]);
					}
				} else {
					
					titles.clear();
					links.clear();
					datas.clear();
					textes.clear();
					ends.clear();
					cats.clear();
					youtube.clear();
					model.clear();
					for (int k = 0; k < Plugins.length; k++){
						titles.add(Plugins[k].gettitle());
						links.add(Plugins[k].getlink());
						datas.add(Plugins[k].getdata());
						if (language.equals("en")){
							textes.add(Plugins[k].gettext());
						} else {
							textes.add(Plugins[k].gettextde());
						}
						ends.add(Plugins[k].getend());
						cats.add(Plugins[k].getcat());
						youtube.add(Plugins[k].getyoutube());
					}
					valueser = titles.toArray(new String[titles.size()]);
					for (int m = 0; m < valueser.length; m++){
						model.add(m, valueser[m]);
					}
				}
			}	
		});
	}
}
