// Stand-in for the "start activity for result" contract (a marker: g.m_2.j does the work).
package b6;

public class u_2 {
}
