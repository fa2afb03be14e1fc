// Stand-in for FlexibleRichTextView's Attachment (the library is not served): the type of an attachment tapped in the text.
package com.daquexian.flexiblerichtextview;

/**
 * An attachment of a rich text. The app's texts carry no attachments and this stand-in shows none,
 * so it never creates one; the type exists for {@link FlexibleRichTextView.OnViewClickListener#onAttClick}.
 */
public class Attachment {
}
