/*
 * Asks the user to choose German or English and saves the choice to a settings file under APPDATA.
 * Each button overwrites that file with one line holding a language code, "de" or "en", and then
 * hides the window. If the write fails, the error is printed to the console and the window stays
 * open, so the user can try again. Closing the window instead of choosing ends the JVM, and no
 * file is written. The settings path is built the same way as in the update notice, so both refer
 * to the same file.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class language extends JFrame {

	String filename = "gimpohelper-settings.txt";
	String workingDirectory = System.getenv("APPDATA");
  	/**
  	 * If APPDATA is unset, getenv returns null and the file is resolved relative to the working
  	 * directory.
  	 */
  	File file = new File (workingDirectory,filename);
  
  	// Hier wird die Sprache festgehlaten.
  	String language;
	private JPanel contentPane;
	
	public language() {
		setTitle("W\u00e4hle eine Sprache! Choose a language!");
		
		setResizable(false);
		setAlwaysOnTop(true);
		setForeground(Color.BLACK);
		setBackground(Color.BLACK);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		
		contentPane = new JPanel();
		contentPane.setBackground(new Color(0, 113, 214));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JButton btnDeutschGerman = new JButton("Deutsch");
		btnDeutschGerman.setSize(178, 70);
		btnDeutschGerman.setLocation(12, 189);
				
		btnDeutschGerman.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				try{
					// Passing false to FileWriter truncates the file, so after several clicks it
					// holds only the last choice, for example a single line "de".
					PrintWriter output = new PrintWriter(new FileWriter(file,false));
					output.println("de");
					output.close();
					// Reached only after a successful write; an IOException skips it and leaves
					// the window visible.
					setVisible(false);
				}
				catch(IOException ex){
					System.out.printf("Error: Bad %s\n", ex);
				}
			
			}});
		
		btnDeutschGerman.setForeground(Color.WHITE);
		btnDeutschGerman.setFont(new Font("Calibri", Font.BOLD, 18));
		btnDeutschGerman.setBackground(Color.BLACK);
		btnDeutschGerman.setBorder(new RoundedBorder(4));
		contentPane.add(btnDeutschGerman);
		
		JButton btnEnglishEnglisch = new JButton("English");
		btnEnglishEnglisch.setSize(178, 70);
		// Spans x 241 to 419, mirroring the German button at x 12 to 190 on the same row.
		btnEnglishEnglisch.setLocation(241, 189);
		btnEnglishEnglisch.setForeground(Color.WHITE);
		btnEnglishEnglisch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				try{
					PrintWriter output = new PrintWriter(new FileWriter(file,false));
					output.println("en");
					output.close();
					setVisible(false);
				}
				catch(IOException ex){
					System.out.printf("Error: Bad %s\n", ex);
				}
			
			}});
		btnEnglishEnglisch.setForeground(Color.WHITE);
		btnEnglishEnglisch.setFont(new Font("Calibri", Font.BOLD, 18));
		btnEnglishEnglisch.setBackground(Color.BLACK);
		btnEnglishEnglisch.setBorder(new RoundedBorder(4));
		contentPane.add(btnEnglishEnglisch);
		
		final JTextPane txtpnDerGimpohelperIst = new JTextPane();
		txtpnDerGimpohelperIst.setForeground(Color.WHITE);
		txtpnDerGimpohelperIst.setBackground(new Color(0, 113, 214));
		txtpnDerGimpohelperIst.setFont(new Font("Calibri", Font.PLAIN, 20));
		txtpnDerGimpohelperIst.setText("Diese Programm ist in zwei Sprachen verf\u00fcgbar. W\u00e4hlen eine Sprache.\r\n\r\n The tools is offerd in two languages. Choose one language.");
		// Covers y 13 to 154, above the buttons that start at y 189.
		txtpnDerGimpohelperIst.setBounds(12, 13, 408, 141);
		contentPane.add(txtpnDerGimpohelperIst);
		}
}
