// Stand-in for the ad SDK's ad error: code a, message b.
package w1;

public class b_2 {
    public final int a;
    public final String b;

    public b_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    /** The error every load gets from this stand-in: nothing ever fills. */
    public static b_2 noFill() {
        return new b_2(3, "No fill.");
    }

    @Override
    public String toString() {
        return "Ad error " + a + ": " + b;
    }
}
