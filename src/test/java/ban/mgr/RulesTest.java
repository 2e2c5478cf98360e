package ban.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RulesTest {

	@Test
	void getTicksGivesMillisecondsForEachUnit() {
		assertEquals(30000L, BanUnit.getTicks("sec", 30));
		assertEquals(120000L, BanUnit.getTicks("minutes", 2));
		assertEquals(7200000L, BanUnit.getTicks("hour", 2));
		assertEquals(86400000L, BanUnit.getTicks("day", 1));
		assertEquals(604800000L, BanUnit.getTicks("week", 1));
		assertEquals(2592000000L, BanUnit.getTicks("month", 1));
		assertEquals(31104000000L, BanUnit.getTicks("year", 1));
	}

	@Test
	void getTicksGivesNothingForAnUnknownUnit() {
		assertEquals(0L, BanUnit.getTicks("fortnight", 3));
	}

	@Test
	void getMSGNamesEachPartLeft() {
		assertEquals("1 Tag(e) 1 Stunde(n) 1 Minute(n) 1 Sekunde(n) ", Main.getMSG(System.currentTimeMillis() + 90061500L));
		assertEquals("5 Minute(n) 0 Sekunde(n) ", Main.getMSG(System.currentTimeMillis() + 300500L));
		assertEquals("", Main.getMSG(System.currentTimeMillis() - 5000L));
	}
}
