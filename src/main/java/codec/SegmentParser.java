/*
 * Parses a compact spec into an immutable map from names to DelimiterKind. Each segment's letters
 * are reversed and pushed on a stack, and a name is the stack joined newest first. For "ab:dc??",
 * "ba" maps to PRIVATE and "cdba" to REGISTRY. Duplicate names make build() throw.
 */
package codec;

import com.google.common.annotations.GwtCompatible;

import com.google.common.base.Joiner;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayDeque;
import java.util.Deque;

@GwtCompatible
public final class SegmentParser {

    public static final Joiner EMPTY = Joiner.on("");

    /**
     * Returns the characters consumed, including the delimiter and any closing '?' or ','; terms
     * is left as it was on entry.
     */
    public static int parseSegment(Deque<CharSequence> terms, CharSequence letters, int start, ImmutableMap.Builder<String, DelimiterKind> result) {
        int end;
        int letterEnd = letters.length();
        char delimiter = '\0';
        for (end = start; end < letterEnd; end++) {
            delimiter = letters.charAt(end);
            if (delimiter == '&' || delimiter == '?' || delimiter == '!' || delimiter == ':' || delimiter == ',') break;
        }
        terms.push(reverse(letters.subSequence(start, end)));
        if (delimiter == '!' || delimiter == '?' || delimiter == ':' || delimiter == ',') {
            String name = EMPTY.join(terms);
            if (name.length() > 0) {
                result.put(name, DelimiterKind.fromCode(delimiter));
            }
        }
        end++;
        // '?' and ',' close a leaf; any other delimiter opens nested segments
        if (delimiter != '?' && delimiter != ',') {
            while (end < letterEnd) {
                end += parseSegment(terms, letters, end, result);
                // Each run of children needs one more '?' or ','; if the spec ends right after a
                // child, this read goes past the end and throws.
                if (letters.charAt(end) == '?' || letters.charAt(end) == ',') {
                    end++;
                    break;
                }
            }
        }
        terms.pop();
        return end - start;
    }

    public static ImmutableMap<String, DelimiterKind> parse(CharSequence spec) {
        var result = ImmutableMap.<String, DelimiterKind>builder();
        for (int length = spec.length(), current = 0; current < length; ) {
            current += parseSegment(new ArrayDeque<>(), spec, current, result);
        }
        return result.build();
    }

    public static CharSequence reverse(CharSequence s) {
        return new StringBuilder(s).reverse();
    }
}
