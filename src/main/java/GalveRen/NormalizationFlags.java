package GalveRen;

import java.util.EnumSet;

/**
 * Rewrites of a statement the connector asks for, parsed from their names separated by ','.
 */
public enum NormalizationFlags {
    ReplaceOrLogicalOperatorWithInClause;

    public static EnumSet<NormalizationFlags> parse(String names) {
        EnumSet<NormalizationFlags> flags = EnumSet.noneOf(NormalizationFlags.class);
        for (String name : StringUtil.split(names, ","))
            flags.add(valueOf(name.trim()));
        return flags;
    }
}
