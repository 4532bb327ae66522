/**
 * One stub on the line, at a position along lineLength_part1.
 */
public class Stub{
  /**
   * A Stub(0.3) makes the panel's getValue start at 0.3.
   */
  private double position;

  public Stub(double position){
    this.position = position;
  }

  public double getPosition(){
    return position;
  }
}
