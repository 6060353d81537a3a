package publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

/**
 * Parses a serialized trie of reversed domain labels into a map from each domain to its
 * {@link PublicSuffixType}.
 */
@com.google.common.annotations.GwtCompatible
public final class PublicSuffixParser {

  /**
   * Joins with an empty separator, so each stacked label must already carry any separator it
   * needs.
   */
  public static final Joiner dotSplitter = Joiner.on("");

  /**
   * Parses one label from {@code label}, beginning at index {@code pos}, followed by its children,
   * and adds every complete domain found to {@code domains}.
   *
   * @param desired_texturl stack of the reversed labels of the current domain
   * @param label the serialized trie
   * @param pos starting position to parse
   * @param domains builder that receives the parsed domains
   * @return the number of characters consumed
   */
  public static int parseLabels(
      Deque<CharSequence> desired_texturl,
      CharSequence label,
      int pos,
      ImmutableMap.Builder<String, PublicSuffixType> domains) {
    // Starts as '.' so that the first terminator check fails if the loop never runs.
    char optier = '.';
    int length = label.length();
    int k;
    for (k = pos; k < length; k += 1) {
      optier = label.charAt(k);
      // A label ends at the first of these five characters. The character that ends it decides
      // whether a domain is recorded and whether children follow.
      if (optier == '&' || optier == '?' || optier == '!' || optier == ':' || optier == ',') {
        break;
      }
    }
    // The trie stores labels reversed. The joined name reads the most recently pushed label first.
    desired_texturl.push(reverse2(label.subSequence(pos, k)));
    // '&' ends a label without recording a domain. The other four record one whose type comes from
    // the terminator.
    if (optier == '!' || optier == '?' || optier == ':' || optier == ',') {
      String id_iveName = dotSplitter.join(desired_texturl);
      if (id_iveName.length() > 0) {
        domains.put(id_iveName, PublicSuffixType.fromCode(optier));
      }
    }
    // Skips the terminator. Example: parsing "ab!" from 0 records "ba", finds no children and
    // returns 3.
    k += 1;
    // '?' and ',' end a leaf. After '!', ':' or '&' the children follow until a child ends with
    // '?' or ','. That character also closes this label.
    if (optier != '?' && optier != ',') {
      while (k < length) {
        k += parseLabels(desired_texturl, label, k, domains);
        if (label.charAt(k) == '?' || label.charAt(k) == ',') {
          k += 1;
          break;
        }
      }
    }
    // Pop what this call pushed, so the caller sees the stack it passed in.
    desired_texturl.pop();
    return k - pos;
  }

  /**
   * Parses top-level entries one after another until the whole input is consumed.
   */
  public static ImmutableMap<String, PublicSuffixType> parse(CharSequence label) {
    ImmutableMap.Builder<String, PublicSuffixType> domains = ImmutableMap.builder();
    int length = label.length();
    for (int i = 0; i < length; i += parseLabels(Queues.newArrayDeque(), label, i, domains)) {
    }
    return domains.d();
  }

  public static CharSequence reverse2(CharSequence s) {
    return new StringBuilder(s).reverse();
  }

}
