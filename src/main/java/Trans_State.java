/**
 * State shared by the stub panel and its host. The defaults match the panel's start: a short stub
 * a quarter wavelength long, whose admittance is 0.
 */
public class Trans_State{
  /** ZIMP[0] is the line's characteristic impedance in ohms. */
  public double[] ZIMP = {50.0};
  public Complex YS = new Complex(0.0, 0.0);
  public Complex ZS = new Complex(0.0, 0.0);
  /**
   * A short stub at 0.25 λ has Z = j50 tan(π/2), about j8e17, so YS rounds to 0.
   */
  public double Stub_Length = 0.25;
  public boolean StubIsShort = true;
  public double lineLength = 1.0;
  public double lineLength_part1 = 1.0;
}
