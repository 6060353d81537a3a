/*
 * Converts MRAID close properties between a JSON string and this object's public fields, and back
 * into an object-literal style string. fromJson reads all six keys with strict getters, so a
 * missing or mistyped key makes it return null rather than a partly filled object. The position
 * name is mapped onto one of the Mraid.Codes constants. toString maps the code back to a name and
 * formats every field with a US-locale Formatter, so the numbers print the same on every device
 * locale.
 */
package ad.octopusx.mraid;

import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidCloseProperties
  implements Mraid
{
  public int width = 0;
  public int height = 0;
  /**
   * Default kept when the JSON names a position outside the five that fromJson recognises.
   */
  public int closePosition = Mraid.Codes.THREE;
  public int offsetX = 0;
  public int offsetY = 0;
  public boolean allowOffscreen = true;

  public static MraidCloseProperties fromJson(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      MraidCloseProperties localMraidCloseProperties = new MraidCloseProperties();
      localMraidCloseProperties.width = localJSONObject.getInt("width");
      localMraidCloseProperties.height = localJSONObject.getInt("height");
      localMraidCloseProperties.offsetX = localJSONObject.getInt("offsetX");
      localMraidCloseProperties.offsetY = localJSONObject.getInt("offsetY");
      localMraidCloseProperties.allowOffscreen = localJSONObject.getBoolean("allowOffscreen");
      // getString throws JSONException when the key is absent, so a missing customClosePosition
      // also makes the whole result null.
      String str = localJSONObject.getString("customClosePosition");
      int i;
      if (str.equals("top-left")) {
        i = Mraid.Codes.ONE;
      } else if (str.equals("top-right")) {
        i = Mraid.Codes.THREE;
      } else if (str.equals("center")) {
        i = Mraid.Codes.FOUR;
      } else if (str.equals("bottom-left")) {
        i = Mraid.Codes.FIVE;
      } else {
        // Any other position keeps the default close position
        if (!str.equals("bottom-right")) {
          return localMraidCloseProperties;
        }
        i = Mraid.Codes.SEVEN;
      }
      localMraidCloseProperties.closePosition = i;
      return localMraidCloseProperties;
    }
    catch (JSONException localJSONException)
    {
      // For example, {"width":50,"height":50} with no offsetX returns null, so callers must check
      // the result before using it.
      return null;
    }
  }
  
  @Override
  public final String toString()
  {
    // Starts at top-right, so THREE and any code without a branch below both print that name; TWO
    // and SIX get names here although fromJson never produces them.
    String closePositionName = "top-right";
    int i = closePosition;
    if (i == Mraid.Codes.ONE) {
      closePositionName = "top-left";
    } else if (i == Mraid.Codes.TWO) {
      closePositionName = "top-center";
    } else if (i == Mraid.Codes.FOUR) {
      closePositionName = "center";
    } else if (i == Mraid.Codes.FIVE) {
      closePositionName = "bottom-left";
    } else if (i == Mraid.Codes.SIX) {
      closePositionName = "bottom-center";
    } else if (i == Mraid.Codes.SEVEN) {
      closePositionName = "bottom-right";
    }
    String str1;
    // Printed unquoted so the value reads as a boolean literal in the output.
    if (allowOffscreen) {
      str1 = "true";
    } else {
      str1 = "false";
    }
    Formatter localFormatter = new Formatter(Locale.US);
    localFormatter.format("{width:%d,height:%d,customClosePosition:'%s',offsetX:%d,offsetY:%d,allowOffscreen:%s}", new Object[] { Integer.valueOf(width), Integer.valueOf(height), closePositionName, Integer.valueOf(offsetX), Integer.valueOf(offsetY), str1 });
    // The text is read before close() because Formatter.toString throws FormatterClosedException
    // once the formatter is closed.
    str1 = localFormatter.toString();
    localFormatter.close();
    return str1;
  }
}
