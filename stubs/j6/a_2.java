// Stand-in for the permission helper's callback: a(Boolean allGranted).
package j6;

public interface a_2 {
    void a(Object result);
}
