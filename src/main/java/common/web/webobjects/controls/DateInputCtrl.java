package common.web.webobjects.controls;

import common.context.AustinContext;
import common.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date entered as text in the date-only format. Without the none option an empty date starts
 * as today.
 */
public class DateInputCtrl extends TextInputCtrl
{
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * SimpleDateFormat is not thread-safe. This shared instance is used only inside format, which
    * locks it.
    */
   public static DateFormat dateOnlyFormat = new SimpleDateFormat(DateUtils.JAVA2HTML_DATE2);

   private static final int DATE_LENGTH = 10;

   private boolean _isNoneOptionIncluded = true;

   public DateInputCtrl(AustinContext ctx, String name, String value)
   {
      // The text field is 10 characters wide.
      super(ctx, name, value, DATE_LENGTH);
   }

   /**
    * The mode (1 on search forms) shows the same control.
    */
   public DateInputCtrl(AustinContext ctx, String name, String value, int mode)
   {
      // The mode is ignored.
      this(ctx, name, value);
   }

   public void setNoneOptionIncluded(boolean none)
   {
      _isNoneOptionIncluded = none;
   }

   public void init(String[] value)
   {
      super.init(value);
      // Whitespace-only input counts as empty. It becomes "" with the none option, otherwise
      // today's date.
      if (_value.trim().length() == 0)
      {
         _value = _isNoneOptionIncluded ? "" : format(new Date());
         return;
      }
      try
      {
         // A parsable entry is rewritten in the date-only format. One that fails to parse stays as
         // typed.
         _value = format(DateUtils.parseDate(_value));
      }
      catch (Exception e)
      {
         // left as entered; validation reports it
      }
   }

   private static String format(Date date)
   {
      synchronized (dateOnlyFormat)
      {
         return dateOnlyFormat.format(date);
      }
   }
}
