package jxl.format;

/**
 * A type safe enumeration of possible vertical alignments
 */
public class VerticalAlignment
{
  /**
   * The vertical alignments.  This array is populated by the constructor
   */
  private static VerticalAlignment[] all = new VerticalAlignment[0];
                                                                
  /**
   * Protected constructor, which also appends the new instance to the
   * list of all vertical alignments
   */
  protected VerticalAlignment(int v, String d)
  {
    value = v;
    description = d;

    // Each new instance is appended by copying into an array one slot larger, so registration
    // order is construction order. This relies on the empty array being initialised before the
    // static constants below; declaring them above it would reset the list after they register.
    VerticalAlignment[] oldall = all;
    all = new VerticalAlignment[oldall.length + 1];
    System.arraycopy(oldall, 0, all, 0, oldall.length);
    all[oldall.length] = this;
  }

  /**
   * The integer value of this alignment
   *
   * @return the integer value of this vertical alignment
   */
  public int getValue()
  {
    return value;
  }

  /**
   * A text description of this vertical alignment
   *
   * @return a description of this vertical alignment
   */
  public String getDescription()
  {
    return description;
  }
                                                        
  /**
   * The integer value for this vertical alignment
   */
  private int value;

  /**
   * The descriptive string naming the vertical alignment
   */
  private String description;
                                                        
  /**
   * Accessor which looks up a VerticalAlignment object by its 
   * integer value in the list of recognised vertical alignments.
   * Falls back to BOTTOM when the value is not recognised
   *
   * @param v the integer value of the vertical alignment to look up
   * @return the matching vertical alignment
   */
  public static VerticalAlignment fromValue(int v)
  {
    // An unrecognised value, such as 0x7, yields BOTTOM rather than null.
    VerticalAlignment a = BOTTOM;
    for (int i = 0 ; i < all.length ; i++)
    {
      // If two instances share a value, the first one constructed is returned.
      if (all[i].getValue() == v)
      {
        a = all[i];
        break;
      }
    }

    return a;
  }

  /**
   * The static instances
   */
  public static VerticalAlignment TOP = new VerticalAlignment(0x0, "top");
  public static VerticalAlignment CENTRE = 
    new VerticalAlignment(0x1, "centre");
  public static VerticalAlignment BOTTOM = 
    new VerticalAlignment(0x2, "bottom");
  public static VerticalAlignment JUSTIFY = 
    new VerticalAlignment(0x3, "Justify");
}
