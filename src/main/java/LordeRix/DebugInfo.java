package LordeRix;

/**
 *  This class is for printing debug info on screen.
 */
public class DebugInfo {
    public static boolean dFlag = false;

    public DebugInfo() {
    }

    /**
     * Prints nothing unless dFlag is true. Any it other than 0 or 1 prints without a line break.
     */
    public static void print(String sz, int it) {
        if(false == dFlag)
            return;
        switch(it) {
            case 0:         //0: Plain text
                System.out.println(sz);
                break;
            case 1:         //1: error line
                System.err.println(sz);
                break;
            default:
                System.out.print(sz);
                break;
        }
    }
}
