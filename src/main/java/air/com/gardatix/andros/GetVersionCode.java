/*
 * Prints one fixed version string to standard output, then exits.
 */
package air.com.gardatix.andros;

public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("102.52.03");
	}

}
