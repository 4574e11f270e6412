package c.a0.d;

/**
 * Stand-in for the shrunk androidx default data source policy of a slot (a system source id).
 */
public class c_2 {
	public final int systemSource;

	public c_2(int systemSource) {
		this.systemSource = systemSource;
	}
}
