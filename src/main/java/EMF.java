/**
 * Input impedances of lossless transmission-line stubs.
 */
public class EMF{

  /**
   * A short-circuited stub length wavelengths long on a line of characteristic impedance z0:
   * Z = j z0 tan(2 pi length).
   */
  public static Complex computeZShortStub(double length, double z0){
    // Length 0.125 gives tan(π/4) = 1, so Z = j z0.
    return new Complex(0.0, z0*Math.tan(2*Math.PI*length));
  }

  /**
   * An open-circuited stub length wavelengths long on a line of characteristic impedance z0:
   * Z = -j z0 cot(2 pi length).
   */
  public static Complex computeZOpenStub(double length, double z0){
    // Length 0 divides by tan 0, giving −∞ rather than an exception.
    return new Complex(0.0, -z0/Math.tan(2*Math.PI*length));
  }
}
