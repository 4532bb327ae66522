import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows one StubPanelNew in a window, as a host program would place it.
 */
public class StubPanelExample{

  public static void main(String[] args){
    Trans_State state = new Trans_State();
    Stub stub = new Stub(0.5);
    // The panel writes its results into this shared state.
    StubPanelNew panel = new StubPanelNew("Stub", stub, state, Color.blue);

    Frame frame = new Frame("Stub");
    frame.add(panel);
    frame.setSize(330, 140);
    frame.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        // Without this listener an AWT Frame ignores the close button.
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }
}
