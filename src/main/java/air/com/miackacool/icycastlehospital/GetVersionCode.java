/*
 * Prints the hard-coded version string "1.0.1" to standard output.
 */
package air.com.miackacool.icycastlehospital;

public class GetVersionCode {

	public static void main(String[] args) {
		String version = "1.0.1";
		System.out.println(version);
	}

}
