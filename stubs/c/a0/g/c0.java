package c.a0.g;

/**
 * Stand-in for the shrunk androidx watch state the host hands a face: whether it is ambient
 * (observable, set by the host) and whether it runs headless (g).
 */
public class c0 {
	public final m<Boolean> ambient = new m<>();
	public final boolean headless;

	public c0(boolean headless) {
		this.headless = headless;
		ambient.g(false);
	}

	public boolean g() {
		return headless;
	}
}
