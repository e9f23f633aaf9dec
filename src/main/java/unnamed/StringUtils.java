package unnamed;

import java.util.regex.Pattern;

/**
 * Text helpers. Every search method returns -1 rather than throwing when text or anyOf is null.
 */
public final class StringUtils {

	/**
	 * A double-quoted literal in which a backslash escapes the next character, so an escaped quote
	 * does not end the match.
	 */
	public static final Pattern DOUBLE_QUOTED_PATTERN =
	  Pattern.compile("\"(?:\\\\.|[^\\\"])*\"");

	public static final Pattern SINGLE_QUOTED_PATTERN =
	  Pattern.compile("'(?:\\\\.|[^\\'])*'");

	/**
	 * Matches from "//" to the end of the line: the class admits every character except '\r' and
	 * '\n'.
	 */
	public static final Pattern LINE_COMMENT_PATTERN =
	  Pattern.compile("//[ \t\\x0B\\f\\S]*");

	public static final Pattern BLOCK_COMMENT_PATTERN =
	  Pattern.compile("/\\*(.|[\\r\\n])*?\\*/");

	public static final Pattern OPEN_BLOCK_COMMENT_PATTERN =
	  Pattern.compile("/\\*[ \t\\x0B\\f\\S]*");

	private StringUtils() { return; }

	/**
	 * Find the first occurrence of the character among a sequence of characters
	 *
	 * @return zero based index of the first occurrence of the character if
	 *   there is one or -1 if no occurrence of the character is found.
	 */
	public static int indexOf(String text, char ch) {
		return indexOfChar(text, ch);
	}

	/**
	 * Find the first occurrence of any of a sequence of characters
	 *
	 * @return zero based index of the first occurrence of any of the characters
	 *   if there is one or -1 if no occurrence of any of the characters is found.
	 */
	@SuppressWarnings("unused")
	public static int indexOfAny(String text, String anyOf) {

		if(text == null || anyOf == null)
			return -1;

		// text.length() serves as the "not found" marker because no real index can reach it.
		int result = text.length();

		// find the earliest index of every occurrence of any of the characters.
		for(int i = 0, j = anyOf.length(); i < j; i++) {

			int n = indexOfChar(text, anyOf.charAt(i));

			// Keeps the smallest index over all characters. Example: ("a=b;c", ";=") gives 1. An
			// empty anyOf gives -1.
			if(n != -1 && n < result)
				result = n;
		}

		// result will be zero based, if it equals text length then none of the
		// characters exist within the string text.
		if(result == text.length())
			result = -1;

		return result;
	}

	/**
	 * Find the first occurrence after the start index of any of a sequence of
	 * characters.
	 *
	 * @return zero based index of the first occurrence of any of the characters
	 *   if there is one or -1 if no occurrence of any of the characters is found.
	 */
	@SuppressWarnings("unused")
	public static int indexOfAnyFrom(String text, String anyOf, int start) {

		if(text == null || anyOf == null ||
		    start < 0 || start >= text.length())
			return -1;

		int result = -1;

		// The index is relative to the substring, so start is added back. Example: ("a,b,c", ",",
		// 2) finds 1 in "b,c" and returns 3.
		int i = indexOfAny(text.substring(start), anyOf);

		if(i >= 0)
			result = start + i;

		return result;
	}

	@SuppressWarnings("unused")
	public static StringArray splitInto(StringArray sequence, String text,
	                                    String separators) {

		// separators must be non-empty.
		assert(!IoUtils.isEmpty(separators));

		// A passed-in array is reused and cleared, so earlier contents are lost.
		if(sequence == null)
			sequence = new StringArray();
		else
			sequence.clear();

		if(!IoUtils.isEmpty(text)) {

			sequence.ensureCapacity(10000);

			int
			  start = 0,
			  index;

			// split the text at every separator.
			if(separators.length() == 1) {

				char separator = separators.charAt(0);

				for(index = text.indexOf(separator); index >= 0;) {

					// add the trimmed part before the separator.
					String label = text.substring(start, index).trim();
					sequence.add(label);

					// Skips past the separator. Adjacent separators yield "" entries.
					start = ++index;
					index = text.indexOf(separator, start);
				}
			}
			else {
				for(index = indexOfAny(text, separators); index >= 0;) {

					// add the trimmed part before the separator.
					String label = text.substring(start, index).trim();
					sequence.add(label);

					start = ++index;
					index = indexOfAnyFrom(text, separators, start);
				}
			}

			// A trailing separator adds a final empty part. Example: "a, b," split on "," gives
			// ["a", "b", ""]. Parts are trimmed.
			if(start < text.length())
				sequence.add(text.substring(start).trim());
			else if(separators.indexOf(text.charAt(text.length()-1)) >= 0)
				sequence.add("");

		}

		return sequence;
	}

	@SuppressWarnings("unused")
	public static StringTuple split(String text, String separators) {

		// Empty or null text returns the shared EMPTY tuple.
		return(
		  IoUtils.isEmpty(text)
		    ? StringTuple.EMPTY
		    : splitInto(null, text, separators).toStringTuple());
	}

	@SuppressWarnings("WeakerAccess")
	public static StringTuple toStringList(Tuple<? extends Labeled> tuple) {

		StringArray buffer = new StringArray(20);

		for(Labeled node : tuple)
			buffer.add(node.getLabel());

		return buffer.toStringTuple();
	}

	@SuppressWarnings({"unused", "rawtypes"})
	public static StringTuple toStringListFromIterable(Iterable tuple) {

		StringArray buffer = new StringArray(20);

		for(Object node : tuple)
			buffer.add(node.toString());

		return buffer.toStringTuple();
	}

	public static int indexOfChar(String text, char c) {
		return(text == null ? -1 : text.indexOf(c));
	}

	/**
	 * @return The index within this string of the last occurrence of any of the
	 *   specified characters, or -1 if this character string does not contain
	 *   any of the characters in anyOf
	 */
	@SuppressWarnings("unused")
	public static int lastIndexOfAny(String text, String anyOf) {

		int result = -1;

		if(text == null || anyOf == null)
			return -1;

		// find the latest index of every occurrence of any of the characters.
		for(int i = 0, j = anyOf.length(); i < j; i++) {

			int n = lastIndexOfChar(text, anyOf.charAt(i));

			// Starts at -1, so the result is the largest index found for any of the characters.
			if(n > result)
				result = n;
		}

		return result;
	}

	/**
	 * @return the index within this string of the given character.  If the
	 *   character does not exist in the string, -1 is returned.
	 */
	public static int lastIndexOfChar(String text, char c) {
		return(text == null ? -1 : text.lastIndexOf(c));
	}

}
