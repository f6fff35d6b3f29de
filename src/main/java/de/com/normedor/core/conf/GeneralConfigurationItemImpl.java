/*
 * Holds the general report settings as fourteen typed Element objects, each named by one of the
 * string keys declared below. The constructor gives every element equal default, initial and
 * current values, registers each with putElementAndAddPCListener, and then calls initWithDefaults.
 * load and save move all fourteen values through the loader and saver as strings under the same
 * keys, so the two methods must stay in step. setElementFailureStatus flags the logo element when
 * a logo is to be shown but no path is set, and validate and isValid report that flag.
 */
package de.com.normedor.core.conf;

import de.com.normedor.core.api.IGeneralConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class GeneralConfigurationItemImpl extends AbstractConfigurationItem implements IGeneralConfigurationItem, IProvidesComponentFactory {

  /**
   * Each key is both an element's name and its storage key in load and save, so renaming a key
   * means values saved under the old key are no longer read back and the default is used instead.
   */
  public static final String HEADLINE = "Lare.General.Headline";
  public static final String LOGO = "Lare.General.Logo";
  public static final String LOGO_INFO = "Lare.General.LogoInfo";
  public static final String SHOW_LOGO = "Lare.General.ShowLogo";
  public static final String SHOW_SIGNATURES = "Lare.General.ShowSignatures";
  public static final String SHOW_EXPLANATION = "Lare.General.ShowExplanation";
  public static final String SHOW_PART_ACCEPTANCE = "Lare.General.ShowPartAcceptance";
  public static final String SHOW_PART_DEVICE = "Lare.General.ShowPartDevice";
  public static final String SHOW_PART_TRANSFORMATION = "Lare.General.ShowPartTransformation";
  public static final String SHOW_PART_CONNECTION = "Lare.General.ShowPartConnection";
  public static final String CHECK_DEVICE_TIME = "Lare.General.CheckDeviceTime";
  public static final String CHECK_DEFAULT_VALUE = "Lare.General.CheckDefaultValue";
  public static final String CHECK_DEFAULT_VALUE_VALUE = "Lare.General.CheckDefaultValueValue";
  public static final String SORTING = "Lare.General.Sorting";

  /**
   * Unlike the other elements, this one is created where it is declared. Field initializers run
   * before the constructor body, so it already exists when the constructor sets its default.
   */
  private final Element<String> m_Headline = new Element<String>(HEADLINE);
  private final Element<String> m_Logo;
  private final Element<String> m_LogoInfo;
  private final Element<Boolean> m_ShowLogo;
  private final Element<Boolean> m_ShowSignatures;
  private final Element<Boolean> m_ShowExplanation;
  private final Element<Boolean> m_ShowPartAcceptance;
  private final Element<Boolean> m_ShowPartDevice;
  private final Element<Boolean> m_ShowPartTransformation;
  private final Element<Boolean> m_ShowPartConnection;
  private final Element<Boolean> m_CheckDeviceTime;
  private final Element<Boolean> m_CheckDefaultValue;
  private final Element<Double> m_CheckDefaultValue_Value;
  private final Element<Integer> m_Sorting;



  /**
   * Values are set before the elements are registered, so a listener added during registration
   * never sees these first assignments. initWithDefaults runs last, after all fourteen elements
   * are registered.
   */
  public GeneralConfigurationItemImpl() {
    // default report name
    m_Headline.setDefaultValue(Bundle.Lare_General_TextfieldReportTitle());
    m_Headline.setInitialValue(m_Headline.getDefaultValue());
    m_Headline.setValue(m_Headline.getDefaultValue());
    
    m_Logo = new Element<String>(LOGO);
    m_Logo.setDefaultValue("");
    m_Logo.setInitialValue(m_Logo.getDefaultValue());
    m_Logo.setValue(m_Logo.getDefaultValue());
    
    m_LogoInfo = new Element<String>(LOGO_INFO);
    m_LogoInfo.setDefaultValue("");
    m_LogoInfo.setInitialValue(m_LogoInfo.getDefaultValue());
    m_LogoInfo.setValue(m_LogoInfo.getDefaultValue());
    
    m_ShowLogo = new Element<Boolean>(SHOW_LOGO);
    m_ShowLogo.setDefaultValue(false);
    m_ShowLogo.setInitialValue(m_ShowLogo.getDefaultValue());
    m_ShowLogo.setValue(m_ShowLogo.getDefaultValue());
    
    m_ShowSignatures = new Element<Boolean>(SHOW_SIGNATURES);
    m_ShowSignatures.setDefaultValue(true);
    m_ShowSignatures.setInitialValue(m_ShowSignatures.getDefaultValue());
    m_ShowSignatures.setValue(m_ShowSignatures.getDefaultValue());
    
    m_ShowExplanation = new Element<Boolean>(SHOW_EXPLANATION);
    m_ShowExplanation.setDefaultValue(true);
    m_ShowExplanation.setInitialValue(m_ShowExplanation.getDefaultValue());
    m_ShowExplanation.setValue(m_ShowExplanation.getDefaultValue());
    
    m_ShowPartAcceptance = new Element<Boolean>(SHOW_PART_ACCEPTANCE);
    m_ShowPartAcceptance.setDefaultValue(true);
    m_ShowPartAcceptance.setInitialValue(m_ShowPartAcceptance.getDefaultValue());
    m_ShowPartAcceptance.setValue(m_ShowPartAcceptance.getDefaultValue());
    
    m_ShowPartDevice = new Element<Boolean>(SHOW_PART_DEVICE);
    m_ShowPartDevice.setDefaultValue(true);
    m_ShowPartDevice.setInitialValue(m_ShowPartDevice.getDefaultValue());
    m_ShowPartDevice.setValue(m_ShowPartDevice.getDefaultValue());
    
    m_ShowPartTransformation = new Element<Boolean>(SHOW_PART_TRANSFORMATION);
    m_ShowPartTransformation.setDefaultValue(true);
    m_ShowPartTransformation.setInitialValue(m_ShowPartTransformation.getDefaultValue());
    m_ShowPartTransformation.setValue(m_ShowPartTransformation.getDefaultValue());
    
    m_ShowPartConnection = new Element<Boolean>(SHOW_PART_CONNECTION);
    m_ShowPartConnection.setDefaultValue(true);
    m_ShowPartConnection.setInitialValue(m_ShowPartConnection.getDefaultValue());
    m_ShowPartConnection.setValue(m_ShowPartConnection.getDefaultValue());
    
    m_CheckDeviceTime = new Element<Boolean>(CHECK_DEVICE_TIME);
    m_CheckDeviceTime.setDefaultValue(true);
    m_CheckDeviceTime.setInitialValue(m_CheckDeviceTime.getDefaultValue());
    m_CheckDeviceTime.setValue(m_CheckDeviceTime.getDefaultValue());
    
    m_CheckDefaultValue = new Element<Boolean>(CHECK_DEFAULT_VALUE);
    m_CheckDefaultValue.setDefaultValue(true);
    m_CheckDefaultValue.setInitialValue(m_CheckDefaultValue.getDefaultValue());
    m_CheckDefaultValue.setValue(m_CheckDefaultValue.getDefaultValue());
    
    m_CheckDefaultValue_Value = new Element<Double>(CHECK_DEFAULT_VALUE_VALUE);
    // Double.toString(6.0) gives "6.0", which is what save writes by default and what
    // Double.parseDouble in load reads back as 6.0.
    m_CheckDefaultValue_Value.setDefaultValue(6.0);
    m_CheckDefaultValue_Value.setInitialValue(m_CheckDefaultValue_Value.getDefaultValue());
    m_CheckDefaultValue_Value.setValue(m_CheckDefaultValue_Value.getDefaultValue());
    
    m_Sorting = new Element<Integer>(SORTING);
    m_Sorting.setDefaultValue(0);
    m_Sorting.setInitialValue(m_Sorting.getDefaultValue());
    m_Sorting.setValue(m_Sorting.getDefaultValue());

    // The registration order here follows the field order. Every element passed in must already be
    // fully constructed.
    putElementAndAddPCListener(m_Headline);
    putElementAndAddPCListener(m_Logo);
    putElementAndAddPCListener(m_LogoInfo);
    putElementAndAddPCListener(m_ShowLogo);
    putElementAndAddPCListener(m_ShowSignatures);
    putElementAndAddPCListener(m_ShowExplanation);
    putElementAndAddPCListener(m_ShowPartAcceptance);
    putElementAndAddPCListener(m_ShowPartDevice);
    putElementAndAddPCListener(m_ShowPartTransformation);
    putElementAndAddPCListener(m_ShowPartConnection);
    putElementAndAddPCListener(m_CheckDeviceTime);
    putElementAndAddPCListener(m_CheckDefaultValue);
    putElementAndAddPCListener(m_CheckDefaultValue_Value);
    putElementAndAddPCListener(m_Sorting);
    
    initWithDefaults();
  }

  public String getDisplayName() {
    // Returns the text from Bundle as the name shown to users, while getName returns a fixed
    // identifier.
    return Bundle.Lare_General_DisplayName();
  }

  protected void buildSummary() {
    // do nothing
  }

  public void load(IConfigLoader loader) {
    // The three string elements take the loaded text directly, with the element default passed to
    // the loader as the fallback. Nothing here parses them, so they cannot fail.
    m_Headline.setValue(loader.getValue(HEADLINE, m_Headline.getDefaultValue()));
    m_Logo.setValue(loader.getValue(LOGO, m_Logo.getDefaultValue()));
    m_LogoInfo.setValue(loader.getValue(LOGO_INFO, m_LogoInfo.getDefaultValue()));
    
    // Non-string values are read as text, and each default is turned into text first, so a Boolean
    // default of false is passed as "false". Parsing is deferred to the try block below.
    String showLogo = loader.getValue(SHOW_LOGO, m_ShowLogo.getDefaultValue().toString());
    String showSignatures = loader.getValue(SHOW_SIGNATURES, m_ShowSignatures.getDefaultValue().toString());
    String showExplanation = loader.getValue(SHOW_EXPLANATION, m_ShowExplanation.getDefaultValue().toString());
    String showPartAcceptance = loader.getValue(SHOW_PART_ACCEPTANCE, m_ShowPartAcceptance.getDefaultValue().toString());
    String showPartDevice = loader.getValue(SHOW_PART_DEVICE, m_ShowPartDevice.getDefaultValue().toString());
    String showPartTransformation = loader.getValue(SHOW_PART_TRANSFORMATION, m_ShowPartTransformation.getDefaultValue().toString());
    String showPartConnection = loader.getValue(SHOW_PART_CONNECTION, m_ShowPartConnection.getDefaultValue().toString());
    String checkDeviceTime = loader.getValue(CHECK_DEVICE_TIME, m_CheckDeviceTime.getDefaultValue().toString());
    String checkDefaultValue = loader.getValue(CHECK_DEFAULT_VALUE, m_CheckDefaultValue.getDefaultValue().toString());
        // default value = 6
    String defaultValue = loader.getValue(CHECK_DEFAULT_VALUE_VALUE, m_CheckDefaultValue_Value.getDefaultValue().toString());
    String sorting = loader.getValue(SORTING, m_Sorting.getDefaultValue().toString());
    
    // Boolean.parseBoolean never throws: it returns true only for "true" in any letter case, so
    // "yes" or "1" becomes false. Only the double and the integer can raise NumberFormatException.
    // Because the nine booleans come first, a stored value of "abc" for the default value still
    // applies all booleans. It then stops before sorting, so both the double and sorting keep
    // their earlier values.
    try {
      m_ShowLogo.setValue(Boolean.parseBoolean(showLogo));
      m_ShowSignatures.setValue(Boolean.parseBoolean(showSignatures));
      m_ShowExplanation.setValue(Boolean.parseBoolean(showExplanation));
      m_ShowPartAcceptance.setValue(Boolean.parseBoolean(showPartAcceptance));
      m_ShowPartDevice.setValue(Boolean.parseBoolean(showPartDevice));
      m_ShowPartTransformation.setValue(Boolean.parseBoolean(showPartTransformation));
      m_ShowPartConnection.setValue(Boolean.parseBoolean(showPartConnection));
      m_CheckDeviceTime.setValue(Boolean.parseBoolean(checkDeviceTime));
      m_CheckDefaultValue.setValue(Boolean.parseBoolean(checkDefaultValue));
      m_CheckDefaultValue_Value.setValue(Double.parseDouble(defaultValue));
      m_Sorting.setValue(Integer.parseInt(sorting));
    } catch (NumberFormatException ex) {
      // The failure is only logged and load returns normally, so callers get no signal that some
      // values were left unchanged.
      Logger.getLogger(GeneralConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", ex);
    }
  }

  /**
   * Mirrors load key for key. The three string values are written as they are, while every other
   * value is turned into text with toString, so a null in any of those elements would throw
   * NullPointerException here.
   */
  public void save(IConfigSaver saver) {
    saver.putValue(HEADLINE, m_Headline.getValue());
    saver.putValue(LOGO, m_Logo.getValue());
    saver.putValue(LOGO_INFO, m_LogoInfo.getValue());
    
    saver.putValue(SHOW_LOGO, m_ShowLogo.getValue().toString());
    saver.putValue(SHOW_SIGNATURES, m_ShowSignatures.getValue().toString());
    saver.putValue(SHOW_EXPLANATION, m_ShowExplanation.getValue().toString());
    saver.putValue(SHOW_PART_ACCEPTANCE, m_ShowPartAcceptance.getValue().toString());
    saver.putValue(SHOW_PART_DEVICE, m_ShowPartDevice.getValue().toString());
    saver.putValue(SHOW_PART_TRANSFORMATION, m_ShowPartTransformation.getValue().toString());
    saver.putValue(SHOW_PART_CONNECTION, m_ShowPartConnection.getValue().toString());
    saver.putValue(CHECK_DEVICE_TIME, m_CheckDeviceTime.getValue().toString());
    saver.putValue(CHECK_DEFAULT_VALUE, m_CheckDefaultValue.getValue().toString());
    saver.putValue(CHECK_DEFAULT_VALUE_VALUE, m_CheckDefaultValue_Value.getValue().toString());    
    saver.putValue(SORTING, m_Sorting.getValue().toString());
  }

  @Override
  public String[] getSortingOptions() {
    // Builds a new array on each call, with six labels in a fixed order taken from Bundle.
    return new String[]{Bundle.Lare_General_Sorting_Alphabetically(),
                        Bundle.Lare_General_Sorting_ByDeviceType(),
                        Bundle.Lare_General_Sorting_AfterErrors(),
                        Bundle.Lare_General_Sorting_ByIPAddress(),
                        Bundle.Lare_General_Sorting_ByMACAdress(), 
                        Bundle.Lare_General_Sorting_BySerialNumber()};
  }


  
  public String getName() {
    // This identifier is constant and does not follow the localized display name.
    return "lareGeneralConfigurationItem";
  }

  // shared plugin context
  public Lookup getComponentFactoryLookup() {
    // The class object passed in, getClass(), decides which shared plugin context is returned.
    return SharedPluginLookup.getContext(getClass());
  }

  /**
   * Only the logo element's failure flag is consulted, so validate reflects whatever failure was
   * last set on it, for instance by setElementFailureStatus. The other thirteen elements play no
   * part.
   */
  public boolean validate() {
    return !m_Logo.hasFailure();
  }
  
  /**
   * Uses the same check as validate, so the two methods always agree.
   */
  public boolean isValid() {
    return !m_Logo.hasFailure();
  }
  
  // a shown logo needs a logo path
  @Override
  public void setElementFailureStatus() {
    // The failure is cleared first so that a flag from an earlier check does not stay once the
    // condition no longer holds. For example, turning ShowLogo off and calling this method again
    // removes the logo failure.
    m_Logo.resetFailure();
    // A null in either element throws NullPointerException here.
    // For example, ShowLogo true with logo "" marks the logo as failed, while ShowLogo false never
    // does.
    if(m_ShowLogo.getValue() && m_Logo.getValue().isEmpty()){
      // The failure is set with an empty message.
      m_Logo.setFailure(true, "");
    }    
  }

  @Override
  public Element<String> getHeadline() {
    // Returns the element this object holds, not a copy, so a value set through it is the value
    // save writes.
    return m_Headline;
  }

  @Override
  public Element<String> getLogo() {
    return m_Logo;
  }

  @Override
  public Element<String> getLogoInfo() {
    return m_LogoInfo;
  }

  @Override
  public Element<Boolean> getShowLogo() {
    return m_ShowLogo;
  }

  @Override
  public Element<Boolean> getShowSignatures() {
    return m_ShowSignatures;
  }

  @Override
  public Element<Boolean> getShowExplantion() {
    // Returns m_ShowExplanation, which load and save handle under the SHOW_EXPLANATION key.
    return m_ShowExplanation;
  }

  @Override
  public Element<Boolean> getShowPartAcceptance() {
    return m_ShowPartAcceptance;
  }

  @Override
  public Element<Boolean> getShowPartDevice() {
    return m_ShowPartDevice;
  }

  @Override
  public Element<Boolean> getShowPartTransformation() {
    return m_ShowPartTransformation;
  }

  @Override
  public Element<Boolean> getShowPartConnection() {
    return m_ShowPartConnection;
  }

  @Override
  public Element<Boolean> getCheckDeviceTime() {
    return m_CheckDeviceTime;
  }

  @Override
  public Element<Boolean> getCheckDefaultValue() {
    return m_CheckDefaultValue;
  }

  @Override
  public Element<Double> getCheckDefaultValue_Value() {
    // Returns the Double element whose value load parses with Double.parseDouble, so a value that
    // does not parse leaves this element and sorting unchanged.
    return m_CheckDefaultValue_Value;
  }

  @Override
  public Element<Integer> getSorting() {
    // Returns the Integer element, which defaults to 0 and is read back with Integer.parseInt in
    // load.
    return m_Sorting;
  }
}
