/*
 * Drives StubPanelNew through its sliders, open checkbox and reset against a Trans_State it shares
 * with the test, then reads the result back from state and the panel's labels; it also checks the
 * EMF stub formulas and MaestroA.rounder directly. JUnit builds a new instance for each test, so
 * every test starts from fresh defaults.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

/**
 * Drives StubPanelNew as a host and a user would: the host builds it as StubPanelExample does, and
 * each slider move or click reaches the listeners that the panel's constructor registers.
 */
public class StubPanelNewTest{
  private Trans_State state = new Trans_State();
  /**
   * Field initializers run in order, so state exists before build passes it to the panel.
   */
  private StubPanelNew panel = build(new Stub(0.5));

  private StubPanelNew build(Stub stub){
    return new StubPanelNew("Stub", stub, state, Color.blue);
  }

  private static void slide(Scrollbar s, int value){
    // AWT's setValue and setState fire no event themselves, so each helper dispatches one by hand
    // to reach the panel's listeners.
    s.setValue(value);
    s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
          AdjustmentEvent.TRACK, value));
  }

  private static void click(Checkbox c){
    c.setState(true);
    c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  @Test
  public void startShowsQuarterWaveWithZeroAdmittance(){
    assertEquals("0.25 \u03bb", panel.vlab5.getText());
    assertEquals(" j 0.0", panel.vlab3.getText());
    assertEquals(" j 0.0 S", panel.vlab4.getText());
  }

  @Test
  public void coarseSliderSetsLengthAndAdmittance(){
    // The coarse slider counts thousandths of a wavelength, so 125 gives 0.125 λ and a short stub
    // Z = j50 tan(π/4) = j50, Y = -j0.02 S, and -0.02 × 50 = -1.0 on vlab3.
    slide(panel.s2, 125);
    assertEquals(0.125, state.Stub_Length, 0);
    assertEquals(-0.02, state.YS.Imaginary(), 0);
    assertEquals(" - j 0.02 S", panel.vlab4.getText());
    assertEquals(" - j 1.0", panel.vlab3.getText());

    slide(panel.s2, 0);
    // A zero-length short stub has Z = 0, so its admittance shows as infinite.
    assertEquals(" \u221e", panel.vlab3.getText());
    assertEquals(" \u221e S", panel.vlab4.getText());

    slide(panel.s2, 500);
    assertFalse(panel.s2b.isEnabled());
  }

  @Test
  public void fineSliderAddsMillionths(){
    slide(panel.s2, 125);
    slide(panel.s2b, 456);
    // 125 thousandths plus 456 millionths gives 0.125456.
    assertEquals(0.125456, state.Stub_Length, 0);
    assertEquals("0.125456 \u03bb", panel.vlab5.getText());

    // An open stub is singular at 0.25 on the fine slider too.
    slide(panel.s2, 0);
    click(panel.c4);
    // Open adds a quarter wave, so length is 0.25, where -cot(π/2) = 0 makes Z zero and Y
    // infinite.
    slide(panel.s2b, 0);
    assertEquals(" \u221e S", panel.vlab4.getText());
  }

  @Test
  public void openMovesAQuarterWaveAndKeepsAdmittance(){
    slide(panel.s2, 125);
    slide(panel.s2b, 456);
    double ys = state.YS.Imaginary();
    String label = panel.vlab4.getText();
    click(panel.c4);
    // 0.125456 + 0.25 = 0.375456, and -cot(θ + π/2) = tan θ, so the open stub's Y matches the
    // short one's up to rounding.
    assertEquals(0.375456, state.Stub_Length, 0);
    assertEquals(ys, state.YS.Imaginary(), 1e-8);
    assertEquals(label, panel.vlab4.getText());

    StubPanelNew fresh = build(new Stub(0.5));
    slide(fresh.s2, 0);
    click(fresh.c4);
    // fresh shares state with panel, so state reflects fresh here.
    assertEquals(0.25, state.Stub_Length, 0);
    assertEquals(" \u221e S", fresh.vlab4.getText());
  }

  @Test
  public void resetRecomputesFromSliders(){
    slide(panel.s2, 125);
    state.ZIMP[0] = 100;
    panel.reset();
    // With z0 = 100 the same 0.125 λ stub gives -1/100 S, while the value on vlab3 stays -1.0.
    assertEquals(-0.01, state.YS.Imaginary(), 0);
    assertEquals(" - j 0.01 S", panel.vlab4.getText());
    assertEquals(" - j 1.0", panel.vlab3.getText());
  }

  @Test
  public void resetOfOpenStubIsSingularOnlyAtQuarterWave(){
    slide(panel.s2, 0);
    click(panel.c4);
    panel.reset();
    assertEquals(" \u221e S", panel.vlab4.getText());

    slide(panel.s2, 500);
    panel.reset();
    assertEquals(" j 0.0 S", panel.vlab4.getText());
  }

  @Test
  public void positionSlidersSetAndReadTheStubPosition(){
    StubPanelNew placed = build(new Stub(0.3));
    assertEquals(0.3, placed.getValue(), 0);
    assertEquals(0.0, placed.getValue2(), 0);

    state.lineLength_part1 = 8;
    placed.setValue(2500);
    assertEquals(6.0, placed.getValue(), 0);

    state.lineLength = 5;
    placed.setValue2(499);
    assertEquals(0.0005, placed.getValue2(), 0);
    assertEquals(6.0, placed.getValue(), 0);
  }

  @Test
  public void fineOffsetSpanFollowsTheLineLengthDecade(){
    panel.setValue2(499);
    // Offset 499 scales tenfold per decade of lineLength: 5e-5 at 0.5, 5e-4 at 5, 0.5 at 1000.
    state.lineLength = 0.5;
    assertEquals(5.0e-5, panel.getValue2(), 0);
    state.lineLength = 1000;
    assertEquals(0.5, panel.getValue2(), 0);
  }

  @Test
  public void stubImpedanceFormulas(){
    assertEquals(50.0, EMF.computeZShortStub(0.125, 50).Imaginary(), 1e-9);
    assertEquals(50*Math.tan(Math.PI/8), EMF.computeZShortStub(0.0625, 50).Imaginary(), 1e-9);
    assertEquals(-50/Math.tan(Math.PI/8), EMF.computeZOpenStub(0.0625, 50).Imaginary(), 1e-9);
  }

  @Test
  public void rounderPlacesAndLargeValues(){
    assertEquals(1.235, MaestroA.rounder(1.23456789, 3), 0);
    // Half up means toward positive infinity: floor(-2.5 + 0.5) = -2.
    assertEquals(-2.0, MaestroA.rounder(-2.5, 0), 0);
    assertEquals(0.0, MaestroA.rounder(-1.2e-18, 8), 0);
    // Here value × 10^8 is about 3.3e22, beyond a long, so a tolerance of 1 covers the rescaling
    // error.
    assertEquals(3.266247870639074e14, MaestroA.rounder(3.266247870639074e14, 8), 1);
  }
}
