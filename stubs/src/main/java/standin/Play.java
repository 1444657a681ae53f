// Stand-in for the host: the runner's own code (loader, session, console), not the real game.
package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The runner: loads the mod, logs "Dev" in, and runs one action a line from standard input or a file. */
public class Play {
    public static void main(String[] args) throws IOException {
        Host host = Host.start(System.out::println);
        host.report().forEach(System.out::println);
        try (BufferedReader in = new BufferedReader(args.length > 0
                ? new FileReader(args[0], StandardCharsets.UTF_8)
                : new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isBlank() && !line.trim().startsWith("#")) System.out.println("> " + line.trim());
                host.runLine(line);
            }
        }
    }
}
