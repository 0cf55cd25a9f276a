// Stand-in for the ad SDK's video options and their builder: a is "start muted".
package p2;

public class l_2 {
    public boolean a;

    public l_2() {
    }

    public l_2(l_2 builder) {
        this.a = builder.a;
    }
}
