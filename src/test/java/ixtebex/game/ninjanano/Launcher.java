/*
 * Reads play commands line by line, turns each into a Host call, and reports after each one. main
 * runs this class's single test through JUnitCore, because only the Robolectric runner sets up the
 * Android environment Host needs. It then exits with 0 or 1.
 */
package ixtebex.game.ninjanano;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start command: runs the game under Robolectric and plays it from standard input, one command
 * a line: tap X Y, press X Y, release X Y (screen pixels), back, type TEXT, wait N (ticks). After
 * each line it prints the state and draws the window on top into target/screen.png. With no input
 * it runs two seconds of ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit code is 1 if the test failed, including a command with missing or non-numeric
        // arguments, since those exceptions end run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        new File("target").mkdirs();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        boolean any = false;
        while ((line = in.readLine()) != null) {
            // Splits off only the command word, so type keeps the spaces in its text: "type hello
            // world" gives {"type", "hello world"}.
            String[] w = line.trim().split("\\s+", 2);
            // Blank lines and # comments are skipped and do not count as input.
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            any = true;
            // Arguments for the coordinate commands; "tap 10" gives {"10"}, and reading xy[1] then
            // throws and ends the run.
            String[] xy = w.length > 1 ? w[1].split("\\s+") : new String[0];
            switch (w[0]) {
                case "tap":
                    host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                case "press":
                    host.touch(android.view.MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                case "release":
                    host.touch(android.view.MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                case "back":
                    host.back();
                    break;
                case "type":
                    host.type(w.length > 1 ? w[1] : "");
                    break;
                case "wait":
                    host.tick(Integer.parseInt(xy[0]));
                    break;
                default:
                    System.out.println("unknown command: " + line);
                    // continue skips report, so an unknown word prints neither state nor
                    // screenshot, yet it still counts as input.
                    continue;
            }
            report(host);
        }
        // Only when no command line was read at all.
        if (!any) {
            host.tick(120);
            report(host);
        }
    }

    private static void report(Host host) throws Exception {
        // Every report overwrites the same file.
        host.screenshot("target/screen.png");
        System.out.println(host.state());
    }
}
