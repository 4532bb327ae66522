/*
 * Builds an AWT control panel for a transmission-line stub. A short/open choice and two scrollbars
 * set the stub length in wavelengths, and each change of length or stub type writes that length
 * and the stub admittance YS into the shared Trans_State, then rewrites the readout labels.
 * adjustmentValueChanged, itemStateChanged and reset follow one path: they form Stub_Length from
 * s2 and s2b, get the stub impedance from EMF, store YS as j times the negated reciprocal of its
 * imaginary part, and format vlab4 (YS in siemens) and vlab3 (YS times ZIMP[0]). getValue and
 * getValue2 turn the positions of s1 and s1b into distances.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener callbacks run on the AWT event thread and are not synchronized, while reset, setValue
 * and setValue2 lock on this panel.
 */
public class StubPanelNew extends Panel implements
    AdjustmentListener, ActionListener, ItemListener{
  /**
   * Used for the panel, the checkboxes, the lock box and the button, so those widgets blend into
   * the panel.
   */
  private static final Color bgcolor = new Color(236, 236, 236);
  private Label lab1, lab2, lab3, lab3b, lab3c, lab3d, lab4, lab5, lab5b, lab5c;
  private Label lab5d, lab6, lab7;
  private Label titlelabel, labeps, labeps2, labeps3;
  /**
   * vlab3 shows YS scaled by ZIMP[0] with no unit, vlab4 shows YS in siemens, and vlab5 shows the
   * stub length in wavelengths.
   */
  public Label vlab3, vlab4, vlab5, vlab6, vlab7;
  private String titulo = "Unknown Title";
  /**
   * c3 (Short) and c4 (Open) share cgrid2, so only one of them is selected at a time.
   */
  public CheckboxGroup cgrid1, cgrid2;
  public Checkbox c1, c2, c3, c4, lock;
  public TextField text1, text2;

  /**
   * s1 and s1b feed getValue and getValue2. s2 gives the stub length in steps of 0.001 and s2b in
   * steps of 1e-6.
   */
  public Scrollbar s1, s1b, s2, s2b;
  private static final Font labfont = new Font("SansSerif", Font.PLAIN, 12);
  private static final Font labfontI = new Font("Serif", Font.ITALIC, 14);
  private static final Font titlefont = new Font("SansSerif", Font.PLAIN, 14);

  /**
   * SCROLLMIN, SCROLLMAX and SCROLLMAXB are overwritten by getValue and getValue2 with the bounds
   * of s1 or s1b, so the current value depends on which getter ran last. SCROLLMAXC of 501 with a
   * visible amount of 1 makes s2 stop at 500, which is 0.5 wavelength.
   */
  public int SCROLLMIN = 0;
  public int SCROLLMAX = 10001;
  public int SCROLLMAXB = 1000;
  public int SCROLLMAXC = 501;
  public Button b1;
  private Stub stub;
  public Color colorstub;
  /**
   * Shared model that this panel reads and writes: Stub_Length, StubIsShort, YS, ZS, ZIMP[0] and
   * the line lengths.
   */
  private Trans_State state;

  /**
   * state must already hold YS, ZIMP, Stub_Length and lineLength_part1, because the initial labels
   * and the s1 position are computed from them here. stub is only read for that initial position.
   */
  public StubPanelNew(String titulo, Stub stub, Trans_State state, 
      Color colorstub) {
    this.stub       = stub;
    this.state      = state;
    setBackground(bgcolor);
    this.titulo     = titulo;
    this.colorstub  = colorstub;

    // With a null layout every child must get explicit bounds from setBounds, or it stays
    // zero-sized and cannot be seen.
    setLayout(null);
    titlelabel  = new Label(titulo, Label.CENTER);
    titlelabel.setFont(titlefont);
    titlelabel.setForeground(bgcolor);

    lab3  = new Label("y", Label.RIGHT);
    lab3c = new Label("s", Label.LEFT);
    lab3d = new Label("=", Label.CENTER);
    lab3b = new Label("[ S ]", Label.LEFT);
    lab4  = new Label("Ys =", Label.RIGHT);

    lab5  = new Label("Stub Length =", Label.RIGHT);
    lab5b = new Label("[ @         ]", Label.LEFT);
    lab5c = new Label("f", Label.RIGHT);
    lab5d = new Label("o", Label.LEFT);


    labeps3 = new Label("=", Label.CENTER);
    labeps  = new Label("\u03b5", Label.RIGHT);
    labeps2 = new Label("r", Label.LEFT);

    lab3.setFont(labfont);
    lab3b.setFont(titlefont);
    lab4.setFont(labfont);
    lab5.setFont(labfont);
    lab5b.setFont(labfont);
    lab5c.setFont(labfontI);
    lab5d.setFont(labfontI);

    labeps.setFont(titlefont);
    labeps2.setFont(labfont);
    labeps3.setFont(labfont);

    lab3.setForeground(colorstub);
    lab3c.setForeground(colorstub);
    lab3d.setForeground(colorstub);
    labeps.setForeground(colorstub);
    labeps2.setForeground(colorstub);
    labeps3.setForeground(colorstub);
    lab4.setForeground(colorstub);
    lab5.setForeground(colorstub);

    // The initial texts always use the " j " prefix and let the number carry its own sign. The
    // handlers below write " - j " and a magnitude instead.
    vlab3 = new Label( " j " +
        MaestroA.rounder(state.ZIMP[0] * state.YS.Imaginary(), 6), Label.LEFT);
    vlab4 = new Label( " j " +
        MaestroA.rounder(state.YS.Imaginary(), 6) +
        " S", Label.LEFT);
    vlab4.setForeground(colorstub);
    vlab5 = new Label( "" + MaestroA.rounder(state.Stub_Length, 6) + " \u03bb",
        Label.LEFT);
    vlab5.setForeground(colorstub);

    vlab4.setFont(labfont);
    vlab5.setFont(labfont);

    cgrid2 = new CheckboxGroup();
    c4 = new Checkbox("Open", cgrid2, false);
    c3 = new Checkbox("Short", cgrid2, true);
    c3.setForeground(colorstub);
    c4.setForeground(colorstub);
    c3.setBackground(bgcolor);
    c4.setBackground(bgcolor);
    lock = new Checkbox(" Lock Cursor", false);
    lock.setForeground(Color.black);
    lock.setBackground(bgcolor);
    text1 = new TextField("100.0", 8);
    text1.setForeground(colorstub);
    text2 = new TextField("1.0", 8);
    text2.setForeground(colorstub);

    // The start value is the inverse of the mapping in getValue. With position 0 it is 10001,
    // which Scrollbar clamps to 10000 (the maximum minus the visible amount 1), and getValue then
    // returns 0. With position equal to lineLength_part1 it is 0, and getValue returns the full
    // length.
    s1  = new Scrollbar(Scrollbar.HORIZONTAL, (int)((SCROLLMAX-SCROLLMIN)*
        (1-stub.getPosition()/state.lineLength_part1)),
        1, SCROLLMIN, SCROLLMAX);
    // The start value of 1000 is clamped to 999, the top of the bar, which getValue2 maps to an
    // offset of 0.
    s1b = new Scrollbar(Scrollbar.HORIZONTAL, SCROLLMAXB-SCROLLMIN, 1,
        SCROLLMIN, SCROLLMAXB);

    //Set the stub length [0..0.5]

    //coarse tuning
    s2 = new Scrollbar(Scrollbar.HORIZONTAL, SCROLLMAXC-SCROLLMIN, 1,
        SCROLLMIN, SCROLLMAXC);
    //fine tuning
    s2b = new Scrollbar(Scrollbar.HORIZONTAL, SCROLLMAXB-SCROLLMIN, 1,
        SCROLLMIN, SCROLLMAXB);
    // The fine bar starts at 0 and the coarse bar at 250, which is 0.25 wavelength.
    // Scrollbar.setValue fires no AdjustmentEvent, so state.Stub_Length is not updated by these
    // two calls.
    s2b.setValue(SCROLLMIN);
    s2.setValue(250);

    b1 = new Button("Update");
    b1.setBackground(bgcolor);

    add(lock);
    lock.setBounds(180, 20, 130, 16);

    c3.setBounds(225, 60, 80, 15);
    c4.setBounds(225, 80, 80, 15);

    add(c3);
    add(c4);

    lab3.setBounds(5, 12, 20, 15);
    lab3c.setBounds(25, 14, 15, 15);
    lab3d.setBounds(35, 12, 15, 15);
    vlab3.setBounds(51, 12, 135, 15);

    labeps.setBounds(201, 3, 15, 20);
    labeps2.setBounds(214, 7, 10, 20);
    labeps3.setBounds(221, 3, 15, 20);

    text2.setBounds(241, 4, 45, 20);

    b1.setBounds(225, 68, 60, 20);
    b1.setForeground(colorstub);

    add(lab3);
    add(lab3c);
    add(lab3d);
    add(vlab3);
    lab4.setBounds(5, 30, 45, 15);
    add(lab4);
    vlab4.setBounds(51, 30, 135, 15);
    add(vlab4);

    lab5b.setForeground(colorstub);
    lab5c.setForeground(colorstub);
    lab5d.setForeground(colorstub);

    lab5b.setBounds(10, 40, 50, 15);
    lab5c.setBounds(31, 40, 12, 17);
    lab5d.setBounds(41, 46, 12, 11);

    lab5.setBounds(5, 48, 95, 15);
    add(lab5);
    vlab5.setBounds(101, 48, 120, 15);
    add(lab5);
    add(vlab5);
    s2.setBounds(10, 66, 200, 15);
    add(s2);
    s2b.setBounds(10, 82, 200, 15);

    add(s2b);
    // The black panel reaches one pixel past s2 and s2b on every side (x 9 to 211, y 65 to 98,
    // against 10 to 210 and 66 to 97), which frames the two bars.
    Panel panel = new Panel();
    panel.setBackground(Color.black);
    add(panel);
    panel.setBounds(9, 65, 202, 33);

    s1.setBackground(new Color(230, 230, 230));
    s1b.setBackground(Color.white);
    s2.setBackground(Color.white);
    s2b.setBackground(Color.white);

    s1.setForeground(colorstub);
    s1b.setForeground(colorstub);
    s2.setForeground(colorstub);

    // Events from all four bars reach adjustmentValueChanged, but only s2 and s2b have a branch
    // there.
    s1.addAdjustmentListener(this);
    s1b.addAdjustmentListener(this);
    s2.addAdjustmentListener(this);
    s2b.addAdjustmentListener(this);
    b1.addActionListener(this);
    c3.addItemListener(this);
    c4.addItemListener(this);
  }

  /**
   * Draws only a colorstub outline at fixed panel coordinates. The cast assumes a Java2D
   * Graphics2D, and the antialiasing hint applies to that outline.
   */
  public void paint(Graphics g){
    Font font = new Font("SansSerif", Font.PLAIN, 11);

    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    g.setFont(font);
    g.setColor(colorstub);
    g.drawRect(37, 527, 245, 25);
  }

  /**
   * Recomputes Stub_Length and YS from the current s2 and s2b positions and StubIsShort, so the
   * labels also pick up any value of ZIMP[0] set elsewhere.
   */
  public synchronized void reset(){
    // Length in wavelengths is coarse steps of 0.001 plus fine steps of 1e-6. For example, s2 =
    // 123 and s2b = 456 give 0.123456. Rounding to 6 places lets the exact comparisons with 0.0,
    // 0.25 and 0.5 below hit those lengths.
    state.Stub_Length = MaestroA.rounder(
        (0.001*s2.getValue() + 1e-6*s2b.getValue()), 6);

    // A short stub at exactly 0 or 0.5, and an open stub at exactly 0.25, never reach -1/Im(Z).
    // At those lengths YS is set to 1e130, ZS to zero, and both labels show ∞.
    if (state.StubIsShort){
      if ( (state.Stub_Length != 0.0) && (state.Stub_Length != 0.5) ){
        // YS is purely imaginary and rounded to 8 places. For example, if the stub impedance has
        // imaginary part 50, YS becomes -0.02j, and vlab4 shows " - j " with 0.02 to 6 places
        // because its magnitude is below 1.
        state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
                (EMF.computeZShortStub(state.Stub_Length, state.ZIMP[0])).
                Imaginary(), 8));

        // Sign and precision rule shared by every formatter below: a negative value is written as
        // " - j " plus its magnitude, and a magnitude of 1 or more gets 3 decimals while a smaller
        // one gets 6.
        if( state.YS.Imaginary() >= 0 ){
          if( state.YS.Imaginary() >= 1 )
            vlab4.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary(),3)
                +" S");
          else
            vlab4.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary(),6)
                +" S");
        }
        else{
          if( Math.abs(state.YS.Imaginary()) >= 1 )
            vlab4.setText( " - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                +" S");
          else
            vlab4.setText( " - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                +" S");
        }
        // Without braces, the first else pairs with the inner magnitude test and the second else
        // with the outer sign test. With YS = -0.02j and ZIMP[0] = 50 the product is -1, so vlab3
        // shows " - j " with 1 to 3 places.
        if( state.YS.Imaginary() >= 0)
          if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3));
          else
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6));
        else
          if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  3));
          else
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  6));
      }
      else{
        state.YS = new Complex(0.0, 1e130);
        state.ZS = new Complex(0.0, 0.0);
        vlab3.setText( " \u221e ");
        vlab4.setText( " \u221e S");
      }
    }
    else{
      // For an open stub only 0.25 is special. Lengths of 0 and 0.5 go through computeZOpenStub
      // like any other length.
      if(state.Stub_Length != 0.25){
        state.YS = new Complex(0.0,
            MaestroA.rounder(-1.0/(EMF.
                computeZOpenStub(state.Stub_Length,
                  state.ZIMP[0])).Imaginary(), 8));
        if( state.YS.Imaginary() >= 0){
          if( state.YS.Imaginary() >= 1 )
            vlab4.setText(" j " +
                MaestroA.rounder(state.YS.Imaginary(),3)
                +" S");
          else
            vlab4.setText(" j " +
                MaestroA.rounder((state.YS.Imaginary()),6)
                +" S");
        }
        else{
          if( Math.abs(state.YS.Imaginary()) >= 1 )
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                +" S");
          else
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                +" S");
        }
        if( state.YS.Imaginary() >= 0)
          if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3) );
          else
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6) );
        else
          if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
            vlab3.setText( " - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                  , 3) );
          else
            vlab3.setText( " - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                  , 6) );
      }
      else{
        state.YS = new Complex(0.0, 1e130);
        state.ZS = new Complex(0.0, 0.0);
        vlab3.setText( " \u221e ");
        vlab4.setText( " \u221e S");
      }
    }
    // The labels update themselves, so this repaint only redraws the outline from paint.
    repaint();
  }

  /**
   * Only s2 and s2b change the model, and events from s1 or s1b pass through without effect.
   */
  public void adjustmentValueChanged(AdjustmentEvent e){
    //update stub panel
    if(e.getSource() == s2b){
      state.Stub_Length =
        MaestroA.rounder(
            0.001*s2.getValue() + 1.0e-6*s2b.getValue(), 6 );

      if (state.StubIsShort){
        if ( (state.Stub_Length != 0.0) && (state.Stub_Length!= 0.5) ){
          state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
                (EMF.computeZShortStub(state.Stub_Length, state.ZIMP[0])).
                Imaginary(), 8));

          if( state.YS.Imaginary() >= 0){
            if( state.YS.Imaginary() >= 1 )
              vlab4.setText(" j " +
                  MaestroA.rounder(state.YS.Imaginary(),3)
                  +" S");
            else
              vlab4.setText(" j " +
                  MaestroA.rounder((state.YS.Imaginary()),6)
                  +" S");
          }
          else{
            if( Math.abs(state.YS.Imaginary()) >= 1 )
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                  +" S");
            else
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                  +" S");
          }

          if( state.YS.Imaginary() >= 0)
            if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3) );
            else
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6) );
          else
            if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 3) );
            else
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 6) );
        }
        else{
          state.YS = new Complex(0.0, 1e130);
          state.ZS = new Complex(0.0, 0.0);
          vlab3.setText( " \u221e ");
          vlab4.setText( " \u221e S");
        }
      }
      else{
        if(state.Stub_Length != 0.25){
          state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
                (EMF.computeZOpenStub(state.Stub_Length, state.ZIMP[0])).
                Imaginary(), 8));

          if( state.YS.Imaginary() >= 0){
            if( state.YS.Imaginary() >= 1 )
              vlab4.setText(" j " +
                  MaestroA.rounder(state.YS.Imaginary(),3)
                  +" S");
            else
              vlab4.setText(" j " +
                  MaestroA.rounder((state.YS.Imaginary()),6)
                  +" S");
          }
          else{
            if( Math.abs(state.YS.Imaginary()) >= 1 )
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                  +" S");
            else
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                  +" S");
          }

          if( state.YS.Imaginary() >= 0)
            if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3) );
            else
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6) );
          else
            if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 3) );
            else
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 6) );
        }
        else{
          state.YS = new Complex(0.0, 1e130);
          state.ZS = new Complex(0.0, 0.0);
          vlab3.setText( " \u221e ");
          vlab4.setText( " \u221e S");
        }
      }
      // vlab5 is rewritten here but not in reset, so it shows the length fixed by the last
      // scrollbar or checkbox event.
      vlab5.setText( "" + MaestroA.rounder(state.Stub_Length, 6) + " \u03bb");
      repaint();
    }
    else if(e.getSource() == s2){
      // Moving the coarse bar clears the fine offset, so the length lands on an exact thousandth,
      // for example s2 = 137 gives 0.137. Setting the value from code fires no AdjustmentEvent, so
      // the s2b branch does not run again here.
      s2b.setValue(s2b.getMinimum());
      state.Stub_Length =
        MaestroA.rounder(0.001*s2.getValue(), 6 );

      if (state.StubIsShort){
        if ( (state.Stub_Length != 0.0) && (state.Stub_Length!= 0.5) ){
          state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
                (EMF.computeZShortStub(state.Stub_Length, state.ZIMP[0])).
                Imaginary(), 8));

          if( state.YS.Imaginary() >= 0){
            if( state.YS.Imaginary() >= 1 )
              vlab4.setText(" j " +
                  MaestroA.rounder(state.YS.Imaginary(),3)
                  +" S");
            else
              vlab4.setText(" j " +
                  MaestroA.rounder((state.YS.Imaginary()),6)
                  +" S");

            // This branch groups the vlab4 and vlab3 updates inside braces under one sign test. It
            // gives the same output as the unbraced nested form used in reset.
            if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3) );
            else
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6) );
          }
          else{
            if( Math.abs(state.YS.Imaginary()) >= 1 )
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                  +" S");
            else
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                  +" S");

            if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 3) );
            else
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 6) );
          }
        }
        else{
          state.YS = new Complex(0.0, 1e130);
          state.ZS = new Complex(0.0, 0.0);
          vlab3.setText( " \u221e");
          vlab4.setText( " \u221e S");
        }
      }
      else{//Stub is Open
        if(state.Stub_Length != 0.25){
          state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
                (EMF.computeZOpenStub(state.Stub_Length, state.ZIMP[0])).
                Imaginary(), 8));
          if( state.YS.Imaginary() >= 0){
            if( state.YS.Imaginary() >= 1 )
              vlab4.setText(" j " +
                  MaestroA.rounder(state.YS.Imaginary(),3)
                  +" S");
            else
              vlab4.setText(" j " +
                  MaestroA.rounder((state.YS.Imaginary()),6)
                  +" S");
            if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3));
            else
              vlab3.setText( " j " +
                  MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6));
          }
          else{
            if( Math.abs(state.YS.Imaginary()) >= 1 )
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                  +" S");
            else
              vlab4.setText(" - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                  +" S");
            if( Math.abs( state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 3) );
            else
              vlab3.setText( " - j " +
                  MaestroA.rounder(Math.abs(state.YS.Imaginary() * state.ZIMP[0])
                    , 6) );
          }
        }
        else{
          state.YS = new Complex(0.0, 1e130);
          state.ZS = new Complex(0.0, 0.0);
          vlab3.setText( " \u221e");
          vlab4.setText( " \u221e S");
        }
      }
      vlab5.setText( "" + MaestroA.rounder(state.Stub_Length, 6) + " \u03bb");
      // At s2 = 500 the length is already 0.5 wavelength, the top of the range, so the fine bar is
      // disabled to stop it from adding millionths beyond that.
      if(s2.getValue() == SCROLLMAXC -1)
        s2b.setEnabled(false);
      else
        s2b.setEnabled(true);
    }
  }

  public void actionPerformed(ActionEvent e){
    if (e.getSource() == b1){
    }
  }

  /**
   * Reads the bounds back from s1, storing them in the shared fields, and reverses the bar: value
   * v maps to (span - 1 - v) * lineLength_part1 / (span - 1), rounded to 5 places. With bounds 0
   * and 10001, v = 0 gives the full length and v = 10000 gives 0.
   */
  public double getValue(){
    SCROLLMAX = s1.getMaximum();
    SCROLLMIN = s1.getMinimum();
    return MaestroA.rounder(
      ((SCROLLMAX - SCROLLMIN - 1 - s1.getValue())*
       (state.lineLength_part1)/(SCROLLMAX - SCROLLMIN -1)), 5);
  }

  /**
   * Gives a small reversed offset whose full scale depends on the decade of lineLength. Below 1 it
   * is 1e-4, and each decade up to 100000 multiplies it by ten, with one fewer decimal in the
   * rounding. For example, with lineLength 5, bounds 0 and 1000 and value 0, the offset is 999 *
   * 1e-3 / 1000 = 0.000999, and value 999 gives 0. Unlike getValue, it divides by the full span,
   * not span - 1.
   */
  public double getValue2(){
    SCROLLMAXB = s1b.getMaximum();
    SCROLLMIN = s1b.getMinimum();
    if(state.lineLength < 1)
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(1.0e-4)/( SCROLLMAXB-SCROLLMIN ), 7 );
    else if ((state.lineLength >= 1) && (state.lineLength < 10))
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(1.0e-3)/( SCROLLMAXB-SCROLLMIN ), 6 );
    else if ((state.lineLength >= 10) && (state.lineLength < 100))
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(1.0e-2)/( SCROLLMAXB-SCROLLMIN ), 5 );
    else if ((state.lineLength >= 100) && (state.lineLength < 1000))
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(1.0e-1)/( SCROLLMAXB-SCROLLMIN ), 4 );
    else if ((state.lineLength >= 1000) && (state.lineLength < 10000))
      return MaestroA.rounder((double)(SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())/( SCROLLMAXB-SCROLLMIN ), 3 );
    else if ((state.lineLength >= 10000) && (state.lineLength < 100000))
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(10.0)/( SCROLLMAXB-SCROLLMIN ), 2 );
    else
      return MaestroA.rounder((SCROLLMAXB - SCROLLMIN - 1 -
            s1b.getValue())*(100.0)/( SCROLLMAXB-SCROLLMIN ), 1 );
  }

  /**
   * Takes raw scrollbar units, not a distance. The cast truncates toward zero (123.9 becomes 123),
   * Scrollbar clamps values outside its range, and no AdjustmentEvent is fired.
   */
  public synchronized void setValue(double pos){
    s1.setValue((int)pos);
  }

  /**
   * Same units and truncation as setValue, applied to s1b.
   */
  public synchronized void setValue2(double pos){
    s1b.setValue((int)pos);
  }

  /**
   * Switching the stub type moves the length by a quarter wavelength (250 coarse steps) while
   * keeping it within 0 to 0.5. The special cases line up: an open stub at 0.25 becomes a short
   * stub at 0.5, and a short stub at 0 becomes an open stub at 0.25, so both sides show the
   * infinite readout.
   */
  public void itemStateChanged(ItemEvent ie){
    //update stub panel
    if(ie.getSource() == c3){
      state.StubIsShort = true;

      // The direction is chosen from the length before the switch. For example, 0.1 (s2 = 100)
      // becomes 0.35 and 0.4 (s2 = 400) becomes 0.15. At exactly 0.25 the bar moves up to 500.
      if(state.Stub_Length <= 0.25)
      {
        s2.setValue(s2.getValue() + 250);
      }
      else{
        s2.setValue(s2.getValue() - 250);
      }
      // Uses the same rule as the s2 handler: the fine bar is disabled only when the coarse bar is
      // at its top value of 500.
      s2b.setEnabled(s2.getValue() != SCROLLMAXC -1);

      // Recomputed after the shift, so the fine offset in s2b is carried over unchanged.
      state.Stub_Length = MaestroA.rounder(
          (0.001*s2.getValue() + 1.0e-6*s2b.getValue()), 6 );

      if ( (state.Stub_Length != 0.0) && (state.Stub_Length!= 0.5) )
      {
        state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
              (EMF.computeZShortStub(state.Stub_Length, state.ZIMP[0])).
              Imaginary(), 8));

        if( state.YS.Imaginary() >= 0)
        {
          if( state.YS.Imaginary() >= 1 )
            vlab4.setText(" j " +
                MaestroA.rounder(state.YS.Imaginary(),3)
                +" S");
          else
            vlab4.setText(" j " +
                MaestroA.rounder((state.YS.Imaginary()),6)
                +" S");

          if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3));
          else
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6));
        }
        else
        {
          if( Math.abs(state.YS.Imaginary()) >= 1 )
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                +" S");
          else
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                +" S");

          if( Math.abs(state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  3));
          else
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  6));
        }
      }
      else
      {
        state.YS = new Complex(0.0, 1e130);
        state.ZS = new Complex(0.0, 0.0);
        vlab3.setText( " \u221e");
        vlab4.setText( " \u221e S");
      }
      vlab5.setText( "" + MaestroA.rounder(state.Stub_Length, 6) + " \u03bb");
      repaint();
    }
    else if(ie.getSource() == c4){
      // Mirror of the Short branch. The quarter-wave shift uses the same rule, then the open-stub
      // formula applies.
      state.StubIsShort = false;

      if(state.Stub_Length <= 0.25){
        s2.setValue(s2.getValue() + 250);
      }
      else{
        s2.setValue(s2.getValue() - 250);
      }
      s2b.setEnabled(s2.getValue() != SCROLLMAXC -1);

      state.Stub_Length = MaestroA.rounder(
          (0.001*s2.getValue() + 1.0e-6*s2b.getValue()), 6 );
      // The special case is tested first here, the reverse of the order in the other handlers. It
      // is exact because Stub_Length was rounded to 6 places.
      if(state.Stub_Length == 0.25){
        state.YS = new Complex(0.0, 1e130);
        state.ZS = new Complex(0.0, 0.0);
        vlab3.setText( " \u221e");
        vlab4.setText( " \u221e S");
      }
      else{
        state.YS = new Complex(0.0, MaestroA.rounder(-1.0/
              (EMF.computeZOpenStub(state.Stub_Length, state.ZIMP[0])).
              Imaginary(), 8));
        if( state.YS.Imaginary() >= 0){
          if( state.YS.Imaginary() >= 1 )
            vlab4.setText(" j " +
                MaestroA.rounder(state.YS.Imaginary(),3)
                +" S");
          else
            vlab4.setText(" j " +
                MaestroA.rounder((state.YS.Imaginary()),6)
                +" S");

          if(state.YS.Imaginary() * state.ZIMP[0] >= 1)
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],3));
          else
            vlab3.setText( " j " +
                MaestroA.rounder(state.YS.Imaginary() * state.ZIMP[0],6));
        }
        else{
          if( Math.abs(state.YS.Imaginary()) >= 1 )
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),3)
                +" S");
          else
            vlab4.setText(" - j " +
                MaestroA.rounder(Math.abs(state.YS.Imaginary()),6)
                +" S");

          if( Math.abs(state.YS.Imaginary() * state.ZIMP[0] )  >= 1)
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  3));
          else
            vlab3.setText( " - j " +
                MaestroA.rounder( Math.abs(state.YS.Imaginary() * state.ZIMP[0]),
                  6));
        }
      }
      vlab5.setText( "" + MaestroA.rounder(state.Stub_Length, 6) + " \u03bb");
      repaint();
    }
  }

}
