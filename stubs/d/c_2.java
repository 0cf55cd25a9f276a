// Stand-in for the activity-result callback.
package d;

public interface c_2 {
    void a(Object result);
}
