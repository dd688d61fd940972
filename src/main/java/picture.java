/*
 * Builds a window showing a picture downloaded over HTTP from a fixed host, with a path built from
 * the given title. The image is copied into a premultiplied ARGB buffer of the same size and shown
 * as an icon on a label. The frame is sized to the image plus a margin. Any download or decoding
 * failure is printed to the console.
 */
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class picture extends JFrame {

  private JPanel contentPane;

  /**
   * Create the frame.
   */
  public picture(String title) {
    // The same title also becomes the picture's file name in the request path.
    setTitle(title + " - The Picture");

    contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    setContentPane(contentPane);
    contentPane.setLayout(null);

    JLabel lblNewLabel = new JLabel("");

    URI uri = null;
    try {
      // The multi-argument URI constructor quotes characters that are illegal in a path, so the
      // title "My Brush" gives the path /connect/plugins/pictures/My%20Brush.jpg.
      uri = new URI("http", "updates.example", "/connect/plugins/pictures/" + title + ".jpg", null);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    URL url = null;
    try {
      url = uri.toURL();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    BufferedImage img = null;
    BufferedImage reimg = null;

    try {
      // ImageIO.read returns null when no registered reader recognises the data, so that case is
      // turned into an IOException and handled like a network error.
      img = ImageIO.read(url);
      if (img == null) {
        throw new IOException("Can't read the picture " + url);
      }
      double imageWidth = img.getWidth();
      double imageHeight = img.getHeight();

      // The target has the source's own dimensions, so drawImage copies the pixels one to one
      // rather than scaling them.
      reimg = new BufferedImage((int) imageWidth, (int) imageHeight, BufferedImage.TYPE_INT_ARGB_PRE);
      Graphics2D g2 = reimg.createGraphics();
      g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
      g2.drawImage(img, 0, 0, (int) imageWidth, (int) imageHeight, null);

      // Leaves 20 extra pixels in width and 40 in height for the frame decorations, so a 400 by
      // 300 image gives a 420 by 340 window at 100,100.
      setBounds(100, 100, (int) imageWidth + 20, (int) imageHeight + 40);
      lblNewLabel.setBounds(0, 0, (int) imageWidth, (int) imageHeight);
      contentPane.add(lblNewLabel);

      // Releases the Graphics2D once drawing is finished.
      g2.dispose();
    } catch (IOException e) {
      // On failure, setBounds and contentPane.add are both skipped, so the label never joins the
      // pane and the frame keeps its default size.
      e.printStackTrace();
    }

    // If the download failed, reimg is still null here and the label gets no icon.
    ImageIcon icon = reimg == null ? null : new ImageIcon(reimg);
    lblNewLabel.setIcon(icon);

  }

}
