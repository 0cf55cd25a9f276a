// Stand-in for the back-press callback base: enabled flag a and handler a().
package d;

public abstract class a_2 {
    public boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void a();
}
