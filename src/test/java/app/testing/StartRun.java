/*
 * Drives one whole app session through AppHost. It launches the launcher activity or a named one,
 * pumps the main looper, replays taps found by their visible text, then reports the activity stack
 * and the shown view tree, indented by depth. Its own small painter renders the front window to a
 * PNG. The painter walks the view tree depth first, drawing each view at its window position:
 * colour backgrounds, placeholder boxes for images, progress bars, check boxes and wrapped text.
 * Parents are drawn before their children, so children paint on top.
 */
package app.testing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * The start command (README, ./run): runs the app under Robolectric as a user starts it. The
 * application is the one the manifest declares; the launcher activity is started (or the activity
 * named by -Dstart.activity, with -Dstart.extras "k=v,k=v"), the main looper runs for
 * -Dstart.seconds (default 10), each text of -Dstart.tap ("a|b") is tapped in turn with the same
 * run after it, then the foreground activity and its shown views are printed and the screen is
 * written to target/start-screen.png. Not a test: surefire runs it only when named (-Dtest=StartRun).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        // Long.getLong falls back to 10 when the property is missing or not a number. The default
        // gives 10000 ms, used for the first run and again after each tap.
        long millis = Long.getLong("start.seconds", 10) * 1000;
        String activity = System.getProperty("start.activity", "");
        if (activity.isEmpty()) {
            host.launchApp();
        } else {
            // The given name is taken as a full class name inside the app's own package.
            Intent intent = new Intent().setComponent(new ComponentName(host.app, activity));
            // Splitting an empty property yields one empty piece. Pieces with no '=' or a leading
            // '=' are skipped. Only the first '=' splits, so "u=a=b" puts extra "u" with value
            // "a=b", and every value is a string.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            host.launch(intent);
        }
        host.run(millis);
        // The separator is escaped because split takes a regex. Empty pieces, as from an unset
        // property, are skipped.
        for (String text : System.getProperty("start.tap", "").split("\\|")) {
            if (text.isEmpty()) {
                continue;
            }
            TextView view = host.findText(text);
            // A text with no matching shown view is reported and skipped; the remaining taps still
            // run.
            System.out.println(view == null ? "tap: no shown view with text " + text : "tap: " + text);
            if (view != null) {
                host.click(view);
                host.run(millis);
            }
        }
        // The activities are read only after every tap and run, so the report shows the final
        // state.
        Activity top = host.top();
        System.out.println("activities (bottom to top): " + host.activities());
        System.out.println("foreground: " + (top == null ? "none" : top.getClass().getName()));
        for (View v : AppHost.shownViews(top)) {
            // Each view is indented two spaces per View ancestor, on top of a fixed two-space
            // lead.
            System.out.println("  " + "  ".repeat(depth(v)) + AppHost.describe(v));
        }
        // With no activity in front, no PNG is written.
        if (top != null) {
            File png = new File("target/start-screen.png");
            writePng(top.getWindow().getDecorView(), png);
            System.out.println("screen: " + png.getAbsolutePath());
        }
    }

    private static int depth(View v) {
        int d = 0;
        // Only View parents are counted, and the walk stops at the first parent that is not a
        // View, so the decor view has depth 0.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            d++;
        }
        return d;
    }

    // ---- a PNG of the window: Robolectric's NATIVE graphics don't load on every machine (none
    // for Linux on Arm), so the views are drawn here: backgrounds, images as boxes, texts

    private static void writePng(View root, File file) throws Exception {
        // Lets AWT draw into an off-screen image on machines with no display.
        System.setProperty("java.awt.headless", "true");
        // A view not yet laid out has size 0, which BufferedImage rejects; Math.max keeps the
        // image at least 1×1.
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(g, root, font());
        g.dispose();
        // Creates target/ when absent so ImageIO.write can open the file.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /** A CJK font (Robolectric carries one), else the JDK's default. */
    private static Font font() {
        try (InputStream in = StartRun.class.getClassLoader().getResourceAsStream("fonts/NotoSansCJK-Regular.ttc")) {
            if (in != null) {
                // A .ttc file holds several fonts and the first is taken. Fonts come back at size
                // 1, so draw derives each size from the view's text size.
                return Font.createFonts(in)[0];
            }
        } catch (Exception ignored) {
            // fall through to the default font
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    }

    private static void draw(Graphics2D g, View v, Font font) {
        // An invisible or zero-sized view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        int[] xy = new int[2];
        // Window coordinates place each view directly on the image, so no offset is passed down
        // the recursion.
        v.getLocationInWindow(xy);
        int x = xy[0];
        int y = xy[1];
        int w = v.getWidth();
        int h = v.getHeight();
        fill(g, v.getBackground(), x, y, w, h);
        // Only plain colour drawables can be painted here; any other image becomes a grey box with
        // a darker outline.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            Drawable d = ((ImageView) v).getDrawable();
            if (d instanceof ColorDrawable) {
                fill(g, d, x, y, w, h);
            } else {
                g.setColor(new Color(0xB0BEC5));
                g.fillRect(x, y, w, h);
                g.setColor(new Color(0x607D8B));
                // drawRect covers one pixel more than its size, so w - 1 and h - 1 keep the
                // outline inside the view.
                g.drawRect(x, y, w - 1, h - 1);
            }
        }
        // The max > 0 check avoids dividing by zero below.
        if (v instanceof ProgressBar && ((ProgressBar) v).getMax() > 0) {
            ProgressBar p = (ProgressBar) v;
            g.setColor(new Color(0xE0E0E0));
            g.fillRect(x, y, w, h);
            g.setColor(new Color(0xFF5722));
            // The product comes first so integer division keeps small ratios: progress 30 of 120
            // on a 200 px bar fills 200*30/120 = 50 px.
            g.fillRect(x, y, w * p.getProgress() / p.getMax(), h);
        }
        int left = x + v.getPaddingLeft();
        if (v instanceof CompoundButton) {
            // The box is at most 16 px and centred vertically. Text starts box + 4 px further
            // right, so for a 40 px tall switch it begins 20 px past the padding.
            int box = Math.min(h, 16);
            g.setColor(new Color(0x607D8B));
            g.drawRect(left, y + (h - box) / 2, box, box);
            if (((CompoundButton) v).isChecked()) {
                g.fillRect(left + 3, y + (h - box) / 2 + 3, box - 5, box - 5);
            }
            left += box + 4;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            TextView t = (TextView) v;
            // Clipping to the view keeps overflowing rows off its neighbours; setClip(null) lifts
            // the clip again for the next view.
            g.setClip(x, y, w, h);
            // The view's text size is in pixels and is used directly as the font size.
            g.setFont(font.deriveFont(t.getTextSize()));
            g.setColor(new Color(t.getCurrentTextColor(), true));
            FontMetrics fm = g.getFontMetrics();
            int right = x + w - v.getPaddingRight();
            int line = y + v.getPaddingTop() + fm.getAscent();
            StringBuilder row = new StringBuilder();
            for (char c : t.getText().toString().toCharArray()) {
                // Wraps greedily by character. A row is drawn when the next character would pass
                // the right padding edge, or at a newline, which is then dropped. With room for 5
                // characters, "abcdefg" gives "abcde" then "fg", each row one font height lower.
                if (c == '\n' || fm.stringWidth(row.toString() + c) > right - left) {
                    g.drawString(row.toString(), left, line);
                    line += fm.getHeight();
                    row.setLength(0);
                    if (c == '\n') {
                        continue;
                    }
                }
                row.append(c);
            }
            // Draws the last row, which the loop leaves unflushed.
            g.drawString(row.toString(), left, line);
            g.setClip(null);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are drawn after their parent, so they cover its background.
                draw(g, group.getChildAt(i), font);
            }
        }
    }

    private static void fill(Graphics2D g, Drawable d, int x, int y, int w, int h) {
        if (d instanceof ColorDrawable) {
            // The colour keeps its alpha. On the RGB image a translucent fill blends with what was
            // drawn beneath it.
            g.setColor(new Color(((ColorDrawable) d).getColor(), true));
            g.fillRect(x, y, w, h);
        }
    }
}
