/**
 * Program entry point; main only constructs a Main, whose constructor does nothing.
 */
public class Main {
    Main() {
    }

    public static void main(String[] args) {
        new Main();
    }
}
