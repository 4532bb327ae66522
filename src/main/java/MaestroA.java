/**
 * Number helpers for the stub panel.
 */
public class MaestroA{

  /**
   * value rounded to places decimals, half up as Math.round does (floor of value + 1/2), but in
   * doubles, so values too large for a long, such as 3.3e14 at 8 places, still round.
   */
  public static double rounder(double value, int places){
    double scale = Math.pow(10, places);
    // Example: 1.23456789 at 3 places is floor(1235.07)/1000 = 1.235; −2.5 at 0 places gives −2.
    return Math.floor(value*scale + 0.5)/scale;
  }
}
