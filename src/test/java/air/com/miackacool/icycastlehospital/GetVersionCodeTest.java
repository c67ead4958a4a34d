/*
 * Checks that GetVersionCode.main, given a dummy argument, prints exactly 1.0.1, by redirecting
 * System.out into a buffer and restoring it before asserting.
 */
package air.com.miackacool.icycastlehospital;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		GetVersionCode.main(new String[] {"ignored"});
		System.setOut(out);
		assertEquals("1.0.1", printed.toString().trim());
	}
}
