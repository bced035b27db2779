/*
 * Runs the demo's main with standard output captured and checks that it prints at least one rule
 * line and one premise line. The finally block puts the original stream back even if main throws.
 */
package PrivaRel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class WekaDemoTest {

	@Test
	public void demoPrintsRulesWithPremises() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("rule : "));
		assertTrue(printed.toString().contains("premise :"));
	}
}
