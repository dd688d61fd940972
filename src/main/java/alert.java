/*
 * Shows a fixed-size, always-on-top notice that a newer version of the installer exists, with
 * German text and two buttons. One button opens an update page in the system browser. The other
 * only hides the window. Every component sits at a hand-set position on a null-layout panel, so
 * the coordinates below depend on the frame's 516 by 334 size.
 */
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class alert extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	
	/**
	 * The settings file lives in the directory named by the APPDATA environment variable; if that
	 * variable is unset, getenv returns null and the File is resolved from the name alone,
	 * relative to the working directory.
	 */
	String filename = "gimpohelper-settings.txt";
	String workingDirectory = System.getenv("APPDATA");
  	File file = new File (workingDirectory,filename);

  	// Hier wird die Sprache festgehlaten.
  	String language;

	/**
	 * Create the frame.
	 */
	public alert() {
		
		setResizable(false);
		setTitle("Neue Version von PGEI");
		// Closing this window only hides it, as the second button does, and the installer goes on.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setBounds(100, 100, 516, 334);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(0, 113, 214));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout nothing is sized automatically, so each component needs its own
		// setBounds call or it stays zero-sized and invisible.
		contentPane.setLayout(null);
		toFront();
		// Keeps the notice above other windows even after the user clicks elsewhere.
		setAlwaysOnTop(true);
		
		JButton btnDownload = new JButton("Download Now");
		btnDownload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// On platforms without Desktop support the click does nothing at all, with no
				// message to the user.
				if (Desktop.isDesktopSupported()) {
				    Desktop desktop = Desktop.getDesktop();
				    try {
				        // Any failure to parse or open it is only printed to the console.
				        URI uri = new URI("http://www.updates.example");
				        desktop.browse(uri);
				    } catch (IOException ex) {
				        ex.printStackTrace();
				    } catch (URISyntaxException ex) {
				        ex.printStackTrace();
				    }
				 }
			}
		});
		
		// Spans x 12 to 214 and y 196 to 262, below the text pane and left of the second button.
		btnDownload.setBounds(12, 196, 202, 66);
		btnDownload.setForeground(Color.WHITE);
		btnDownload.setFont(new Font("Calibri", Font.BOLD, 18));
		btnDownload.setBackground(Color.BLACK);
		btnDownload.setBorder(new RoundedBorder(4));
		contentPane.add(btnDownload);
		
		// The HTML wrapper lets the long label break onto two lines inside a single button.
		JButton btnLater = new JButton("<html>Ich kenne das<br>Sicherheitsrisiko</html>");
		btnLater.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Hiding keeps the frame object alive, so the same instance can be shown again
				// later.
				setVisible(false);
			}
		});
		btnLater.setBounds(236, 196, 262, 66);
		btnLater.setForeground(Color.WHITE);
		btnLater.setFont(new Font("Calibri", Font.BOLD, 18));
		btnLater.setBackground(Color.BLACK);
		btnLater.setBorder(new RoundedBorder(4));
		contentPane.add(btnLater);
		
		JTextPane txtpnEineNeueVersion = new JTextPane();
		txtpnEineNeueVersion.setBorder(new EmptyBorder(0, 0, 0, 0));
		txtpnEineNeueVersion.setEditable(false);
		txtpnEineNeueVersion.setForeground(Color.WHITE);
		txtpnEineNeueVersion.setBackground(new Color(0, 113, 214));
		txtpnEineNeueVersion.setFont(new Font("Calibri", Font.PLAIN, 20));
		txtpnEineNeueVersion.setText("Eine neue Version des Photoshop and GIMP Extensions Instaler wurde ver\u00f6ffentlicht!\r\n\r\nDownloade die neue Version mit einem Klick auf den Button \"Download Now\". Mit den neuen Update werden neue Sicherheitsk\u00fccken geschlossen und Features erh\u00e4ltlich. ");
		// Occupies y 13 to 169, which leaves a gap above the buttons that start at y 196.
		txtpnEineNeueVersion.setBounds(12, 13, 486, 156);
		contentPane.add(txtpnEineNeueVersion);
	
		
	}
}
