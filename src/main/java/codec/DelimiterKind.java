/*
 * Pairs each of two segment kinds with two delimiter characters: one that opens nested segments
 * and one that closes a leaf. SegmentParser uses fromCode to find the kind of the delimiter that
 * ends a name.
 */
package codec;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.Beta;

@Beta
@GwtCompatible
public enum DelimiterKind {
    PRIVATE(':', ','),
    REGISTRY('!', '?');

    public final char innerNodeCode, leafNodeCode;

    DelimiterKind(char innerNodeCode, char leafNodeCode) {
        this.innerNodeCode = innerNodeCode;
        this.leafNodeCode = leafNodeCode;
    }

    public static DelimiterKind[] all() {
        return new DelimiterKind[]{PRIVATE, REGISTRY};
    }

    /**
     * Either character of a kind maps to it; any other character, including '&', throws
     * IllegalArgumentException.
     */
    public static DelimiterKind fromCode(char code) {
        for (DelimiterKind kind : DelimiterKind.values()) {
            if (kind.innerNodeCode == code || kind.leafNodeCode == code) {
                return kind;
            }
        }

        throw new IllegalArgumentException(
                "No enum corresponding to given code: " + code);
    }

    public char getInnerNodeCode() {
        return innerNodeCode;
    }

    public char getLeafNodeCode() {
        return leafNodeCode;
    }
}
