/*
 * Helpers that turn light markup into a Compose AnnotatedString. Line patterns recognise headings,
 * bullets, ordered items and rules. linkify appends parsed markup and recolours its bold, URL and
 * e-mail ranges. appendStyled wraps a marker and its text in a hanging-indent paragraph and calls
 * linkify. trimEmptyItems strips EmptyFilter entries from both ends of a list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class MarkdownUtils {
   /**
    * Takes 1 to 6 #s and whitespace, then captures the text lazily so trailing spaces and closing
    * #s are dropped; "## Title ##" captures "Title".
    */
   public static final Regex HEADING_REGEX = new Regex("^#{1,6}\\s+(.+?)\\s*#*$");
   /**
    * A bullet line starts with •, - or * followed by whitespace; group 1 is the item text.
    */
   public static final Regex BULLET_REGEX = new Regex("^[•\\-*]\\s+(.+)$");
   /**
    * An ordered item is a one- or two-digit number followed by . or ); "12) Step" gives "12" and
    * "Step", while a three-digit number does not match.
    */
   public static final Regex ORDERED_REGEX = new Regex("^(\\d{1,2})[.)]\\s+(.+)$");
   /**
    * A rule is one of -, * or _ repeated at least three times with nothing else; the backreference
    * makes "---" match and "-*-" not.
    */
   public static final Regex RULE_REGEX = new Regex("^([-*_])\\1{2,}$");
   /**
    * Matches address-like tokens: a local part, @, dotted domain labels, and a final label of at
    * least two letters.
    */
   public static final Regex EMAIL_REGEX = new Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
   /** The same patterns under the names the message text reads them by. */
   public static final Regex headingRegex = HEADING_REGEX;
   public static final Regex bulletRegex = BULLET_REGEX;
   public static final Regex orderedRegex = ORDERED_REGEX;
   public static final Regex ruleRegex = RULE_REGEX;

   // Appends parsed markup and colours its bold spans, URL annotations and e-mail addresses.
   public static final void linkify(AnnotatedString.Builder builder, String markup, LinkStyle style) {
      AnnotatedString parsed = MarkupParser.parse(markup, style.linkColor);
      String text = parsed.getText();
      // Ranges in parsed start at 0, so every style is shifted by the builder's length before the
      // append. With 10 characters already present, a bold range 2..5 is styled at 12..15.
      int offset = builder.getLength();
      builder.append(parsed);
      for (AnnotatedString.Range range : (List<AnnotatedString.Range>)(List)parsed.getSpanStyles()) {
         Object item = range.getItem();
         int end = range.getEnd();
         int start = range.getStart();
         // Only non-empty bold spans get the strong colour; other span styles stay as the parser
         // produced them.
         if (Intrinsics.areEqual(((SpanStyle)item).getFontWeight(), FontWeight.Companion.getBold()) && start < end) {
            builder.addStyle(Spans.span(style.strongColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), start + offset, end + offset);
         }
      }

      // URL annotations keep their annotation and also get the link colour over the same range.
      for (AnnotatedString.Range range : (List<AnnotatedString.Range>)(List)parsed.getStringAnnotations("URL", 0, text.length())) {
         int start = range.getStart();
         int end = range.getEnd();
         if (start < end) {
            builder.addStyle(Spans.span(style.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), range.getStart() + offset, end + offset);
         }
      }

      kotlin.sequences.Sequence emails = MarkdownUtils.EMAIL_REGEX.findAll(text, 0);
      Iterator iterator = emails.iterator();
      while(iterator.hasNext()) {
         MatchResult match = (MatchResult)iterator.next();
         // getLast is inclusive, so 1 is added to give the exclusive end that addStyle expects.
         builder.addStyle(Spans.span(style.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), match.getRange().getFirst() + offset, match.getRange().getLast() + offset + 1);
      }
   }

   public static final void appendStyled(AnnotatedString.Builder builder, String marker, String text, int level, LinkStyle style, TextMeasure measure) {
      // The indent grows by 1.2 per level, and the rest-line indent adds the measured marker width
      // so wrapped lines align after the marker; level 2 with a marker measuring 8 gives 2.4 and
      // 10.4.
      float indent = level * 1.2F;
      int paragraph = builder.pushStyle(Spans.indent(ValueFactories.packedUnit(indent, 8589934592L), ValueFactories.packedUnit(((Number)measure.invoke(marker)).floatValue() + indent, 8589934592L)));
      // Nested try/finally blocks pop each pushed style even when appending throws, keeping the
      // builder's style stack balanced.
      try {
         int span = builder.pushStyle(Spans.span(style.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
         try {
            builder.append(marker);
         } finally {
            builder.pop(span);
         }

         linkify(builder, text, style);
      } finally {
         builder.pop(paragraph);
      }
   }

   public static final List trimEmptyItems(List items) {
      Intrinsics.checkNotNullParameter(items, "<this>");
      ArrayList kept = new ArrayList();
      boolean started = false;
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         // Leading EmptyFilter items are dropped until the first other item; from then on every
         // item is kept.
         if (started) {
            kept.add(item);
         } else if (!Intrinsics.areEqual(item, EmptyFilter.INSTANCE)) {
            kept.add(item);
            started = true;
         }
      }

      // The backward walk stops at the last non-EmptyFilter item and keeps the first nextIndex()+1
      // items, so [E, a, E, b, E] gives [a, E, b]. An empty list, or one holding only EmptyFilter
      // items, yields EmptyList.
      if (!kept.isEmpty()) {
         ListIterator reverse = kept.listIterator(kept.size());

         while(reverse.hasPrevious()) {
            if (!Intrinsics.areEqual(reverse.previous(), EmptyFilter.INSTANCE)) {
               return CollectionHelper.take(reverse.nextIndex() + 1, kept);
            }
         }
      }

      return EmptyList.INSTANCE;
   }
}
