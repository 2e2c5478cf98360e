package ban.mgr;

/**
 * Unit names are matched as prefixes of the text the caller passes, and multi is the unit's length
 * in seconds.
 */
public enum BanUnit {

	SECOND("sec", 1), 
	MINUTE("min", 60), 
	HOUR("hour", 3600), 
	DAY("day", 86400), 
	WEEK("week", 604800), 
	MONTH("month", 2592000), 
	YEAR("year", 31104000);
	
    public String name;
    public int multi;
    
    private BanUnit(final String n, final int mult) {
        this.name = n;
        this.multi = mult;
    }
    
    /**
     * Returns milliseconds, and the first unit whose name prefixes un wins. For example, "hour", 2
     * gives 2*60*60*1000 = 7200000, and no match gives 0.
     */
    public static long getMillis(final String un, final int time) {
       final long sec = time;
        for (final BanUnit unit : values()) {
            if (un.startsWith(unit.name)) {
                return sec * unit.multi * 1000L;
            }
        }
        return 0;
    }
}
