package ban.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JobsTest {

	@Test
	void banlistOnAFreshServer() throws Exception {
		String out = new StandInRun().type("banlist");
		assertTrue(out.contains("§7Banned player(§c0§7)"), out);
		assertFalse(out.contains("internal error"), out);
	}
}
