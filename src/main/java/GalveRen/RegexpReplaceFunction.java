package GalveRen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Arguments are source, pattern, then optional replacement, start, occurrence and flags, in that
 * order.
 */
public class RegexpReplaceFunction extends SqlFunction {

	public RegexpReplaceFunction() {
		super("REGEXP_REPLACE", 12, 2, 6);
	}

	@Override
	public Object evaluate(RowContext rowContext, Object[] args) throws Exception {

		// Check arguments
		checkArguments(args);

		// Get input string
		String expression = StringUtil.trim(converter.toText(args[0], null));
		String regExBy = converter.toText(args[1], null);
		// The source is trimmed first; an empty source or pattern yields null.
		if (StringUtil.isNullOrEmpty(expression) || StringUtil.isNullOrEmpty(regExBy)) {
			return null;
		}

		// Defaults for the optional arguments
		String replaceBy = "";
		int start = 1;
		int occurrence = 0;
		int options = 0;
		int argCount = args.length;

		// Check for newValue
		if (argCount > 2 && !isNull(args[2])) {
			replaceBy = converter.toText(args[2], "");
			replaceBy = escapeReplacement(replaceBy);
		}

		// Check for startPosition
		if (argCount > 3 && !isNull(args[3])) {
			start = converter.toInt(args[3], 1);
		}

		// Check for occurrence
		if (argCount > 4 && !isNull(args[4])) {
			occurrence = converter.toInt(args[4], 0);
		}

		// Check for options
		if (argCount > 5 && !isNull(args[5])) {
			// Non-null flags text goes through parseFlags; an unknown letter raises an error.
			options = parseFlags(converter.toText(args[5], "c"));
		}

		StringBuffer buff = new StringBuffer();

		// start is 1-based and may be one past the end: for "abc", 4 is allowed and leaves nothing
		// to search, 5 fails.
		if (start < 1 || start - 1 > expression.length())
			throw FunctionErrors.create("Function", FunctionErrors.localize("Position is out of range for the expression."), new Object[0]);

		// Apply expression as start position when the start position is applied.
		// Update the result of the expression into the buffer
		// Update the remaining string to be matched as the expression
		if (start > 1) {
			// For "abcdef" with start 3, "ab" is copied as is and only "cdef" is searched.
			buff.append(expression, 0, start - 1);
			expression = expression.substring(start - 1);
		}

		// Perform the search on the remaining string
		// and apply the occurrence.
		Pattern pattern = Pattern.compile(regExBy, options);
		Matcher matcher = pattern.matcher(expression);
		int index = 0;
		while (matcher.find()) {
			++index;
			// occurrence 0 replaces every match; n replaces only the nth and stops there.
			if (occurrence == 0 || index == occurrence) {

				// Ok we found the occurrence to replace. So let's replace it.
				matcher.appendReplacement(buff, replaceBy);

				// If not applying to all the matches, finish after the requested one
				if (occurrence > 0)
					break;
			}
			else {

				// We have a match but we haven't found the occurrence yet.
				// Let's append the string to the buffer.
				matcher.appendReplacement(buff, Matcher.quoteReplacement(matcher.group()));
			}
		}

		// Append the rest of the input after the last replacement
		matcher.appendTail(buff);

		// Return result
		return buff.toString();
	}

	/**
	 * Rewrites the replacement into Matcher syntax: \n, \r and \t become those characters, \0 to
	 * \9 and characters 1 to 9 become group references, and a $ or any other backslash pair stays
	 * literal.
	 */
	private String escapeReplacement(String s) {
		if (StringUtil.isNullOrEmpty(s)) return s;

		StringBuilder sb = new StringBuilder();
		int len = s.length();

		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			if (c >= 1 && c <= 9) {
				sb.append('$').append((char)('0' + c));
			} else if (c == '\\' && i + 1 < len) {
				char next = s.charAt(i + 1);
				switch (next) {
					case 'n': sb.append('\n'); break;
					case 'r': sb.append('\r'); break;
					case 't': sb.append('\t'); break;
					case '\\': sb.append("\\\\"); break;
					case '0': case '1': case '2': case '3': case '4':
					case '5': case '6': case '7': case '8': case '9':
						sb.append('$').append(next); break;
					default: sb.append("\\\\").append(next); break;
				}
				i++;
			} else if (c == '$' || c == '\\') {
				sb.append('\\').append(c);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private int parseFlags(String matchType) throws DriverException {
		if (matchType == null) return 0;

		int flags = 0;
		for (int i = 0; i < matchType.length(); i++) {
			char c = matchType.charAt(i);
			switch (c) {
				// c adds no flag, so matching stays case-sensitive; an empty string gives 0.
				case 'c': break;
				case 'i': flags |= Pattern.CASE_INSENSITIVE; break;
				case 'm': flags |= Pattern.MULTILINE; break;
				case 'n': flags |= Pattern.DOTALL; break;
				case 'x': flags |= Pattern.COMMENTS; break;
				default:
					throw FunctionErrors.create("Function", FunctionErrors.localize(
							"Invalid match type character: '{0}'. Valid characters are 'c', 'i', 'm', 'n', 'x'.",
							new Object[]{""+c}), new Object[0]);
			}
		}
		return flags;
	}

}
