/**
 * A complex number, real part and imaginary part, as the stub panel stores an impedance or an
 * admittance.
 */
public class Complex{
  private double real;
  private double imaginary;

  /**
   * Only the imaginary part is readable; stub values here are purely imaginary.
   */
  public Complex(double real, double imaginary){
    this.real      = real;
    this.imaginary = imaginary;
  }

  public double Imaginary(){
    return imaginary;
  }
}
