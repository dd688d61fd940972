/*
 * Shows a window with a single "PS Brush" button whose click records an index in a static field;
 * filters() maps that index to a file extension. Because the fields are static, every instance and
 * caller share one selection. Both branches of the mapping yield ".abr", so the result is the same
 * before and after a click.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class filter extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 and becomes 1 only after the button is clicked; shared by all instances.
	 */
	static int indexButton;
	static String result;
	
	public filter(){
		setResizable(false);
		setTitle("W\u00e4hle einen Filter aus");
		// Closing this window ends the whole JVM, not just the frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 546, 334);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(new Color(0, 113, 214));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setAlwaysOnTop(true);
		setContentPane(contentPane);
		
		JButton btnPsBrush = new JButton("PS Brush");
		// A mouse listener reacts only to real mouse clicks, so activating the button from the
		// keyboard leaves indexButton unchanged.
		btnPsBrush.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				indexButton = 1;
			}
			
		});
		btnPsBrush.setBounds(94, 72, 97, 25);
		getContentPane().setLayout(null);
		getContentPane().add(btnPsBrush);	
	}
		/**
		 * Also stores its answer in the static result; for example, index 0 before any click falls
		 * to default and still returns ".abr".
		 */
		static String filters (){
		switch(indexButton){
		case 1: result = ".abr"; break;
		default: result = ".abr"; break;
		}
		return result;
	}
		
}
