/*
 * Builds a multi-section spreadsheet report over the selected devices of a project using Aspose
 * Cells. The constructor wraps each selected device in a DeviceDataHolder, and execute() drives a
 * fixed sequence: load the branded template, label it, read all devices in parallel, sort them,
 * then write the enabled sections. Reading fills each holder with system info, transformer
 * settings and live values, then grades each value into cell states 0, 1 or 2. The show methods
 * append template row blocks at the shared cursor m_RowId and color cells through setCell
 * according to those states, so every section must run after setDeviceValues.
 */
package de.com.normedor.core;

import com.aspose.cells.BackgroundType;
import com.aspose.cells.Cell;
import com.aspose.cells.Cells;
import com.aspose.cells.Chart;
import com.aspose.cells.Color;
import com.aspose.cells.DataLabels;
import com.aspose.cells.SeriesCollection;
import com.aspose.cells.Style;
import com.aspose.cells.Worksheet;

import de.com.normedor.core.conf.AcceptanceConfigurationItemImpl;
import de.com.normedor.core.conf.CategoryType;
import de.com.normedor.core.conf.ConnectionConfigurationItemImpl;
import de.com.normedor.core.conf.GeneralConfigurationItemImpl;
import de.com.normedor.core.conf.InformationConfigurationItemImpl;
import de.com.normedor.core.devicetype.DeviceTypeUtils;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.database.EDatabaseInstance;
import de.janitza.pasw.db.core.script.requestor.base.DatabaseInfoRequestor;
import de.janitza.pasw.device.core.api.IDevice;
import de.janitza.pasw.device.core.api.IService;
import de.janitza.pasw.device.core.api.connectiontype.IConnectionType;
import de.janitza.pasw.device.core.api.messages.Message;
import de.janitza.pasw.device.core.config.api.configuration.IConfiguration;
import de.janitza.pasw.device.core.config.api.services.IConfigurationService;
import de.janitza.pasw.device.core.config.ext.api.configuration.ITimeSetConfiguration;
import de.janitza.pasw.device.core.config.ext.api.configuration.ITransformer;
import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionConfigItem;
import de.janitza.pasw.device.core.connection.api.connectiontype.ConnectionTypes;
import de.janitza.pasw.device.core.service.api.services.ISystemInfoService;
import de.janitza.pasw.device.core.service.api.services.NoConfigurationFoundException;
import de.janitza.pasw.device.core.service.api.services.systeminfo.SystemInfoBaseItems;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.device.impl.base.tools.NamedThreadFactory;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.onlinevalues.core.api.AutoOnlineValueException;
import de.janitza.pasw.onlinevalues.core.api.IAutoOnlineValue;
import de.janitza.pasw.onlinevalues.core.api.IOnlineValueProvider;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.scripting.gridvis.script.requestor.base.ApplicationInfoRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.base.LicenseInfoRequestor;
import de.janitza.pasw.tools.IApplicationNameService;
import de.janitza.pasw.tools.PropertiesWrapper;
import de.janitza.pasw.tools.executors.ExecutorTools;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Current;
import de.janitza.pasw.value.core.common.values.Power;
import de.janitza.pasw.value.core.common.values.PowerRelated;
import de.janitza.pasw.value.core.common.values.ThreePhase;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.common.values.Voltage;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.legacy.api.ValueType;
import de.janitza.pasw.value.core.legacy.bridge.IBridgeValueTypeToIValue;
import de.janitza.pasw.value.core.measure.api.ISingleValue;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

/**
 * Relies on the inherited workbook, template, project and formatting helpers (m_Workbook,
 * m_Template, m_Project, m_ValueFormatContextProv, m_FloatFormatFac) plus
 * openWorkbook/closeWorkbook. It keeps one output worksheet and one row cursor, so a single
 * instance is meant to be executed once.
 */
public class LareReport extends AsposeCellsReport {

    //Property Key
    private final static String PROP_KEY_AOV_TIMEOUT = "LaReLiveValuesTimeoutSeconds";
    //Timeout in sec that is not logged
    private final static int AOV_EXPIRES_IN_N_SECONDS = 75;
    //Limits
    private final static int AOV_EXPIRES_MAX_N_SECONDS = 10 * 60;//10min
    private final static int AOV_EXPIRES_MIN_N_SECONDS = 5;//5sec
    
    /**
     * Clamped timeout already converted to milliseconds. Every device task in setDeviceValues
     * passes it to waitFor, so one slow device can hold its own task for up to this long.
     */
    private final int m_LiveValueTimeOutMs;
    
    /**
     * The three requestors are only read in showMain to fill the header: application name and
     * version, license fields, and the database type.
     */
    final LicenseInfoRequestor m_LicenseInfoRequestor;
    final DatabaseInfoRequestor m_DatabaseInfoRequestor;
    final ApplicationInfoRequestor m_ApplicationInfoRequestor;
    /**
     * Supplies the section toggles checked in execute, the sort mode for sortDevices, the logo,
     * headline and explanation switches, and the device-time and CT default checks used while
     * grading.
     */
    final GeneralConfigurationItemImpl m_General;
    final InformationConfigurationItemImpl m_Information;
    /**
     * Holds the ten protocol entries with their yes/no states, the remark text and the
     * traffic-light rating threshold used by showPartAcceptance and translateTemplate.
     */
    final AcceptanceConfigurationItemImpl m_Acceptance;
    /**
     * Holds, for each measured quantity, a comparison mode (automatic, less-or-equal, less-than,
     * or left/right for the rotating field) and a threshold. All getStatusFor methods read it.
     */
    final ConnectionConfigurationItemImpl m_Connection;
    
    /**
     * Output sheet created in initWorkbook. The template sheet is assigned in translateTemplate,
     * and every copyRow/copyRows call reads from it by fixed zero-based row numbers.
     */
    Worksheet m_Worksheet;
    Worksheet m_TemplateWorksheet;
    Cells m_Cells;
    /**
     * Zero-based index of the next free output row. Each show method writes at this row and
     * advances it by exactly the number of rows it copied, so sections stack without gaps.
     */
    int m_RowId; // current row
    /**
     * Captured once at construction so the creation date in the header and every device-time
     * comparison use the same instant, even though devices are read later and in parallel.
     */
    Date m_CurrentDate;
    /**
     * Filled here and later mutated in place: setDeviceValues writes each holder's fields from
     * worker threads, and sortDevices reorders the list before any section is written.
     */
    final List<DeviceDataHolder> m_Devices;
    /**
     * Stores the configuration items and requestors and resolves the timeout from the project
     * properties. It creates one DeviceDataHolder per selected device, filling only identity and
     * display type; all measured data is added later by setDeviceValues.
     */
    public LareReport(Project project, LicenseInfoRequestor licenseInfoRequestor, DatabaseInfoRequestor databaseInfoRequestor, ApplicationInfoRequestor applicationInfoRequestor, ConfigurationItemDeviceList cfgDevices, GeneralConfigurationItemImpl cfgGeneral, InformationConfigurationItemImpl cfgInformation, AcceptanceConfigurationItemImpl cfgAcceptance, ConnectionConfigurationItemImpl cfgConnection, String outputFilename, FileAction fileAction) {
        super(project, outputFilename, fileAction);

        m_LiveValueTimeOutMs = getTimeOutMilliSeconds(project);
        
        m_LicenseInfoRequestor = licenseInfoRequestor;
        m_DatabaseInfoRequestor = databaseInfoRequestor;
        m_ApplicationInfoRequestor = applicationInfoRequestor;
        m_General = cfgGeneral;
        m_Information = cfgInformation;
        m_Acceptance = cfgAcceptance;
        m_Connection = cfgConnection;
        m_RowId = 0;

        m_Devices = new ArrayList<>();
        m_CurrentDate = new Date();

        // Devices are kept in selection order here; the final order comes from sortDevices after
        // values are known.
        for (DeviceInformation devInfo : cfgDevices.getSelectedDevices()) {
            DeviceDataHolder ddh = new DeviceDataHolder();
            ddh.m_DeviceInformation = devInfo;
            ddh.m_DeviceTypeDisplay = DeviceTypeUtils.getDeviceTypeDisplay(devInfo);
            ddh.m_DeviceTypeShort = getDeviceTypeShort(ddh.m_DeviceTypeDisplay);
            m_Devices.add(ddh);
        } // end for
    } // end constructor
    
    /**
     * Reads the timeout property from the project's PropertiesWrapper and clamps it into the 5 to
     * 600 second range. It returns milliseconds. For example, a property of 1000 clamps to 600 and
     * yields 600000; a property of 2 clamps to 5 and yields 5000; a missing property yields 75000
     * without logging.
     */
    private static int getTimeOutMilliSeconds(Project project) {
        
        PropertiesWrapper propertiesWrapper = project.getLookup().lookup(PropertiesWrapper.class);
        int expiresUser = propertiesWrapper.getProperties().getInt(PROP_KEY_AOV_TIMEOUT, AOV_EXPIRES_IN_N_SECONDS);
        // The inner min caps the value at the maximum, and the outer max raises it to the minimum,
        // so a negative or zero setting also ends at 5 seconds.
        int expiresClean = Math.max(Math.min(expiresUser, AOV_EXPIRES_MAX_N_SECONDS), AOV_EXPIRES_MIN_N_SECONDS);
        //Log step
        if (expiresClean != AOV_EXPIRES_IN_N_SECONDS) {
            Logger.getLogger(LareReport.class.getName()).log(Level.INFO, "Live Value Timeout set to {0}s for Project: {1}", new Object[] { expiresClean, project.getProjectDirectory().getName() } );
        }
        // Converts seconds to milliseconds, because waitFor receives the timeout in milliseconds.
        return expiresClean * 1000;//000ms

    } // end getTimeOutMilliSeconds

    /**
     * Asks the default Lookup for the branding provider. The returned name selects which template
     * resource execute opens.
     */
    private static String getBranding() {
        return Lookup.getDefault().lookup(IBrandingProvider.class).getBranding();
    }

    /**
     * Runs the whole report in an order the fields depend on. translateTemplate sets
     * m_TemplateWorksheet, which initWorkbook copies. setDeviceValues fills the fields the
     * comparators in sortDevices read. Each enabled section then appends rows at m_RowId. The
     * chart data is written last, after all visible rows, and then hidden.
     */
    public void execute() throws Exception {
        
        // The template is picked per branding, e.g. a branding of "x" loads
        // /de/com/normedor/template_x.xlsx from the classpath.
        openWorkbook("/de/com/normedor/template_" + getBranding() + ".xlsx");
        // Labels are written into the template sheet before it is copied, so every row block
        // copied later already carries translated text.
        translateTemplate();
        
        initWorkbook();
        setDeviceValues();
        sortDevices();
        
        // showMain always runs and fills the fixed header rows 0 to 10 kept by initWorkbook. The
        // other parts only add their template rows when switched on.
        showMain(); // Parts are loaded on demand
        if (m_General.getShowPartAcceptance().getValue()) { showPartAcceptance(); }
        if (m_General.getShowPartDevice().getValue()) { showPartDevice(); }
        if (m_General.getShowPartTransformation().getValue()) { showPartTransformation(); }
        if (m_General.getShowPartConnection().getValue()) { showPartConnection(); }
        
        // Copy bottom of template
        if (m_General.getShowSignatures().getValue()) {
            // Copies the three signature rows (template rows 39 to 41) below the last section and
            // moves the cursor past them.
            m_Cells.copyRows(m_TemplateWorksheet.getCells(), 39, m_RowId, 3);
            m_RowId+=3;
        }
        
        // Update main -> fill with Data -> Device types and amount
        showMainChart();
        
        // Hands the finished workbook to the inherited closeWorkbook, which uses the output
        // filename and file action given to the constructor.
        closeWorkbook();
    } // end execute
    
    /**
     * Adds a new sheet, copies the whole template onto it, then deletes everything from row 11
     * onward. Only the header block stays. Sections are later re-added row by row from the
     * template, which is why m_RowId starts at 11.
     */
    private void initWorkbook() throws Exception {
        m_Worksheet = m_Workbook.getWorksheets().add("Launch Report");
        m_Worksheet.copy(m_TemplateWorksheet);
        m_Worksheet.getCells().deleteRows(11, 999);
        m_RowId = 11;
        
        m_Cells = m_Worksheet.getCells();
    } // end initWorkbook
    
    /**
     * Sorts m_Devices in place by the configured mode: 0 name, 1 type, 2 error count, 3 IP, 4 MAC,
     * 5 serial number. Any other value falls back to name. It must run after setDeviceValues,
     * because the compared fields (name, type, errors, IP, MAC, serial) are only filled there.
     */
    public void sortDevices() {
        switch (m_General.getSorting().getValue()) {
            case 0: Collections.sort(m_Devices, new DeviceComparatorByName()); break;
            case 1: Collections.sort(m_Devices, new DeviceComparatorByType()); break;
            case 2: Collections.sort(m_Devices, new DeviceComparatorByErrors()); break;
            case 3: Collections.sort(m_Devices, new DeviceComparatorByIp()); break;
            case 4: Collections.sort(m_Devices, new DeviceComparatorByMac()); break;
            case 5: Collections.sort(m_Devices, new DeviceComparatorBySerialNumber()); break;
            default: Collections.sort(m_Devices, new DeviceComparatorByName()); break;
        } // end switch
    } // end sortDevices
    
    /**
     * Reads every device concurrently, with one Callable per DeviceDataHolder on a fixed pool of
     * 10 threads. Each task reads system info and the transformer configuration, subscribes to
     * live values, and grades them into cell states and error counts. Tasks write only to their
     * own holder and otherwise read shared configuration. The method returns after all tasks
     * finish. An exception from any task is rethrown as ExecutionException.
     */
    private void setDeviceValues() throws InterruptedException, ExecutionException {

        IDeviceTagFactory devTagFac = Lookup.getDefault().lookup(IDeviceTagFactory.class);
        IOnlineValueProvider valProv = m_Project.getLookup().lookup(IOnlineValueProvider.class);
        
        // Phase and input predicates are built once and shared by all tasks. They only match tags,
        // so sharing them across threads adds no mutable state.
        final Predicate<ITag> l1 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L1).build());
        final Predicate<ITag> l2 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L2).build());
        final Predicate<ITag> l3 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L3).build());
        // Input 1 to 3 predicates are used in place of L1 to L3 for devices flagged bUMG20CM,
        // whose values are registered on indexed Input types.
        final Predicate<ITag> input1 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.Input).index(1).build());
        final Predicate<ITag> input2 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.Input).index(2).build());
        final Predicate<ITag> input3 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.Input).index(3).build());
        final Predicate<ITag> l1l3 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L1L3).build());
        final Predicate<ITag> l2l1 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L2L1).build());
        final Predicate<ITag> l3l2 = RelationService.<ITag>hasTags(TypeBuilder.of(Type.L3L2).build());
        
        List<Callable<Void>> allCallables = new ArrayList<>();
        for(DeviceDataHolder ddh : m_Devices) {
        
            // Everything inside this lambda runs on a pool thread for one device. It writes only
            // the captured ddh, so holders are never shared between tasks.
            Callable<Void> callable = () ->{ 
                
                final IDevice device = ddh.m_DeviceInformation.getDevice();
                final String deviceName = ddh.m_DeviceInformation.getName();

                // Exact type-string matches pick one of three paths: bProData skips configuration
                // and live values entirely, bUMG20CM skips device time and uses input-indexed
                // values, and bUMG507 is set but not read below.
                final Boolean bUMG20CM = ddh.m_DeviceInformation.getType().equals("JanitzaUMG20CM");
                final Boolean bUMG507 = ddh.m_DeviceInformation.getType().equals("JanitzaUMG507");
                final Boolean bProData = ddh.m_DeviceInformation.getType().equals("JanitzaPRODATA2");

            // ============================================================================================================ //
            // Read SystemInfo
            // ============================================================================================================ //
                try {
                    // The system info service may be null. In that case firmware and MAC become
                    // "-", and a warning names the device.
                    ISystemInfoService systemService = device.getService(ISystemInfoService.class);
                    try {
                        if (systemService != null) {
                            String firmware = systemService.getFirmwareRelease();
                            if (firmware == null) {
                                ddh.m_FW = "-";
                                final String msg = String.format("Could not read Firmware (%s)", deviceName);
                                Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg);
                            } else if (firmware.length() > 0) {
                                // Keeps only the text before the first space. For example, a
                                // firmware string "1.2 abc" is stored as "1.2", while a string
                                // without spaces is kept whole.
                                int index = firmware.indexOf(" ");
                                if (index == -1) {
                                    ddh.m_FW = firmware;
                                } else {
                                    ddh.m_FW = firmware.substring(0, index);
                                }
                            } else {
                                // An empty but non-null firmware string gets the localized "none"
                                // text, so null ("-") and empty are shown differently.
                                ddh.m_FW = Bundle.Lare_LareReport_None();
                            }
                            // Same three-way handling as the firmware: null gives "-" plus a
                            // warning, empty gives the "none" text, otherwise the raw value is
                            // kept.
                            String macaddress = systemService.getSystemInfoItem(SystemInfoBaseItems.MAC_ADDRESS.getSystemInfoItem());
                            if (macaddress == null) {
                                ddh.m_MAC = "-";
                                final String msg = String.format("Could not read MAC-Address (%s)", deviceName);
                                Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg);
                            } else if (macaddress.length() > 0) {
                                ddh.m_MAC = macaddress;
                            } else {
                                ddh.m_MAC = Bundle.Lare_LareReport_None();
                            }
                        } else {
                            ddh.m_FW = "-";
                            ddh.m_MAC = "-";
                            final String msg = String.format("Could not read SystemInfo (%s)", deviceName);
                            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg);
                        }
                    } finally {
                        // The service is closed in finally even when reading throws.
                        // Optional.ofNullable skips the close when the lookup returned null.
                        Optional.ofNullable(systemService).ifPresent(IService::closeService);
                    }
                } catch (IOException ex) {
                    final String msg = String.format("Could not read SystemInfo (%s)", deviceName);
                    Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, ex);
                }

            // ============================================================================================================ //
            // Read IConfiguration
            // ============================================================================================================ //
                AtomicBoolean isError = new AtomicBoolean(false);
                // These holders are captured by the message listener below. isError latches true
                // once any message carries an exception, while errMsg and exception always hold
                // the latest message, so a later message may replace them.
                AtomicReference<Throwable> exception = new AtomicReference<>();
                AtomicReference<String> errMsg = new AtomicReference<>("");

                // This branch sets only identity and connection data. It reads no transformers or
                // live values, so all cell states and m_Errors stay 0 and the transformation
                // comment is the not-supported note.
                if (bProData) {
                    ddh.m_DeviceTime = "-";
                    final String errorMsg = String.format("Devicetime is not supported for device (%s)", deviceName);
                    Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, errorMsg, exception.get());
                    ddh.m_Comments = Bundle.Lare_LareReport_NoteNotSupported();
                    // This path uses the raw type string for m_DeviceType, while the normal path
                    // uses the display name, so type sorting compares different kinds of text for
                    // these devices.
                    ddh.m_DeviceType = ddh.m_DeviceInformation.getType();
                    ddh.m_DeviceName = ddh.m_DeviceInformation.getName();
                    ddh.m_SN = ddh.m_DeviceInformation.getSerialNumber();
                    ddh.m_DeviceDescription = ddh.m_DeviceInformation.getDescription();

                    // Passes false for the error flag, so the connection status depends only on
                    // whether the connection type reports itself connectable.
                    setConnectionInfos(ddh, false);

                    ddh.m_SN = ddh.m_DeviceInformation.getSerialNumber();

                } else {
                    // Devices flagged bUMG20CM skip the configuration read entirely. Their
                    // transformer fields stay null, so all transformer states are 0, and only the
                    // device time is set to "-".
                    if (bUMG20CM) {
                        ddh.m_DeviceTime = "-";
                        final String errorMsg = String.format("Devicetime is not supported for device (%s)", deviceName);
                        Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, errorMsg, exception.get());
                    } else {
                        try {
                            // The listener must be attached before getConfiguration, so that
                            // messages produced while loading the configuration set isError before
                            // it is checked.
                            IConfigurationService configurationService = device.getService(IConfigurationService.class);
                            try {
                                if (configurationService != null) {
                                    configurationService.addMessageListener((Message msg) ->{

                                                errMsg.set(msg.getMessage());
                                                exception.set(msg.getException());

                                                if (exception.get() != null) {
                                                    isError.set(true);
                                                }
                                            });
                                    // The configuration is used only if no error message arrived
                                    // and the result is non-null. Otherwise the device time
                                    // becomes "-" and a warning carries the latest message.
                                    IConfiguration conf = configurationService.getConfiguration();
                                    if (isError.get()) {
                                        final String msg = String.format("Could not load IConfiguraton from configurationService (%s): %s", deviceName, errMsg.get());
                                        Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, exception.get());
                                    }
                                    if (!isError.get() && conf != null) {
                                        ITransformer transformerItem = conf.getConfigurationItem(ITransformer.class);
                                        if (transformerItem != null) {
                                            // The transformer item exposes which current and
                                            // voltage inputs exist. Each primary/secondary is read
                                            // only when its type is present in those sets.
                                            Set<IType> currentInputs = transformerItem.getCurrentInputs();
                                            Set<IType> voltageInputs = transformerItem.getVoltageInputs();

                                            // Per-phase primaries are read first. A Main or
                                            // Overall current input, checked afterwards,
                                            // overwrites all three phases with that single value.
                                            if (currentInputs.contains(TypeBuilder.of(Type.L1).build())) {
                                                ddh.m_CtPrimL1 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.L1).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.L2).build())) {
                                                ddh.m_CtPrimL2 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.L2).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.L3).build())) {
                                                ddh.m_CtPrimL3 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.L3).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.Main).build())) {
                                                ddh.m_CtPrimL1 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Main).build()).getValue();
                                                ddh.m_CtPrimL2 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Main).build()).getValue();
                                                ddh.m_CtPrimL3 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Main).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.Overall).build())) {
                                                ddh.m_CtPrimL1 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Overall).build()).getValue();
                                                ddh.m_CtPrimL2 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Overall).build()).getValue();
                                                ddh.m_CtPrimL3 = (ISingleValue) transformerItem.getCurrentPrimary(TypeBuilder.of(Type.Overall).build()).getValue();
                                            }

                                            // Secondaries follow the same order as the primaries:
                                            // L1 to L3 first, then Main and Overall overwrite all
                                            // three phases.
                                            if (currentInputs.contains(TypeBuilder.of(Type.L1).build())) {
                                                ddh.m_CtSecL1 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.L1).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.L2).build())) {
                                                ddh.m_CtSecL2 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.L2).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.L3).build())) {
                                                ddh.m_CtSecL3 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.L3).build()).getValue();
                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.Main).build())) {
                                                ddh.m_CtSecL1 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Main).build()).getValue();
                                                ddh.m_CtSecL2 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Main).build()).getValue();
                                                ddh.m_CtSecL3 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Main).build()).getValue();

                                            }
                                            if (currentInputs.contains(TypeBuilder.of(Type.Overall).build())) {
                                                ddh.m_CtSecL1 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Overall).build()).getValue();
                                                ddh.m_CtSecL2 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Overall).build()).getValue();
                                                ddh.m_CtSecL3 = (ISingleValue) transformerItem.getCurrentSecondary(TypeBuilder.of(Type.Overall).build()).getValue();
                                            }

                                            // Only one voltage transformer pair is kept. L1 is
                                            // read first, then Main and Overall in turn overwrite
                                            // it if those inputs exist.
                                            if (voltageInputs.contains(TypeBuilder.of(Type.L1).build())) {
                                                ddh.m_VtPrim = (ISingleValue) transformerItem.getVoltagePrimary(TypeBuilder.of(Type.L1).build()).getValue();
                                            }
                                            if (voltageInputs.contains(TypeBuilder.of(Type.Main).build())) {
                                                ddh.m_VtPrim = (ISingleValue) transformerItem.getVoltagePrimary(TypeBuilder.of(Type.Main).build()).getValue();
                                            }
                                            if (voltageInputs.contains(TypeBuilder.of(Type.Overall).build())) {
                                                ddh.m_VtPrim = (ISingleValue) transformerItem.getVoltagePrimary(TypeBuilder.of(Type.Overall).build()).getValue();
                                            }

                                            if (voltageInputs.contains(TypeBuilder.of(Type.L1).build())) {
                                                ddh.m_VtSec = (ISingleValue) transformerItem.getVoltageSecondary(TypeBuilder.of(Type.L1).build()).getValue();
                                            }
                                            if (voltageInputs.contains(TypeBuilder.of(Type.Main).build())) {
                                                ddh.m_VtSec = (ISingleValue) transformerItem.getVoltageSecondary(TypeBuilder.of(Type.Main).build()).getValue();
                                            }
                                            if (voltageInputs.contains(TypeBuilder.of(Type.Overall).build())) {
                                                ddh.m_VtSec = (ISingleValue) transformerItem.getVoltageSecondary(TypeBuilder.of(Type.Overall).build()).getValue();
                                            }
                                        } else {
                                            final String msg = String.format("Could not load configutaionItem ITransformer from configuration service (%s)", deviceName);
                                            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, exception.get());
                                        }
                                        // Without the time-set item, or without a time difference,
                                        // the device time shows "-" and its cell state stays 0.
                                        ITimeSetConfiguration timeSetCfg = conf.getConfigurationItem(ITimeSetConfiguration.class);
                                        if (timeSetCfg == null) {
                                            ddh.m_DeviceTime = "-";
                                            final String msg = String.format("Could not load configurationItem ITimeSetConfiguration from configuration service  (%s)", deviceName);
                                            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, exception.get());
                                        } else {
                                            Element<Long> time = timeSetCfg.getTimeDiffVsUTC();
                                            if (time == null) {
                                                ddh.m_DeviceTime = "-";
                                                final String msg = String.format("Could not load timediff from ITimeSetconfiguration  (%s)", deviceName);
                                                Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, exception.get());
                                            } else {
                                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                                // The difference is multiplied by 1000, so it is
                                                // treated as seconds. Within ±59 the device clock is
                                                // shown as the report time. Beyond that the shown
                                                // time is shifted, e.g. a difference of 120 shows
                                                // the report time plus two minutes. The cell is
                                                // flagged 2 only if the device-time check is
                                                // enabled.
                                                if (Math.abs(time.getValue()) > 59) {
                                                    ddh.m_DeviceTime = sdf.format(new Date(m_CurrentDate.getTime() + (time.getValue() * 1000)));
                                                    ddh.m_Cell_DeviceTime = m_General.getCheckDeviceTime().getValue() ? 2 : 0;
                                                } else {
                                                    ddh.m_DeviceTime = sdf.format(m_CurrentDate);
                                                }
                                            }
                                        }
                                    } else {
                                        ddh.m_DeviceTime = "-";
                                        final String msg = String.format("Could not load devicetime error in deviceconfiguration or configurationservice (%s)", deviceName);
                                        Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, exception.get());
                                    }
                                }
                            } finally {
                                Optional.ofNullable(configurationService).ifPresent(IService::closeService);
                            }
                        } catch (NoConfigurationFoundException ex) {
                            final String msg = String.format("Could not read ConfigurationInfo (%s): %s", deviceName, ex.getMessage());
                            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, ex);
                        }
                    }

                    // The device tag binds each requested value to this device, so the online
                    // value provider fetches it from the right source.
                    IDeviceTag devTag = devTagFac.getInstance(ddh.m_DeviceInformation.getDevice());

                    // Requested live values are phase and line-to-line voltages, three currents,
                    // three active powers, three cos phi values and, except for devices flagged
                    // bUMG20CM, one rotating field value. Each later lands in one ValueDataHolder.
                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L1).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L2).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L3).tagged(devTag).build());

                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L1L3).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L2L1).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Voltage.Effective).type(Type.L3L2).tagged(devTag).build());

                    // Currents, powers and cos phi use Input 1 to 3 for devices flagged bUMG20CM
                    // and phases L1 to L3 for all others. The dispatch below picks the matching
                    // predicates by the same flag.
                    IType iType1, iType2, iType3;
                    if (bUMG20CM) {
                        iType1 = TypeBuilder.of(Type.Input).index(1).build();
                        iType2 = TypeBuilder.of(Type.Input).index(2).build();
                        iType3 = TypeBuilder.of(Type.Input).index(3).build();
                    } else {
                        iType1 = TypeBuilder.of(Type.L1).build();
                        iType2 = TypeBuilder.of(Type.L2).build();
                        iType3 = TypeBuilder.of(Type.L3).build();
                    }

                    ddh.m_SupportedValues.add(ValueBuilder.of(Current.Effective).type(iType1).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Current.Effective).type(iType2).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Current.Effective).type(iType3).tagged(devTag).build());

                    ddh.m_SupportedValues.add(ValueBuilder.of(Power.Active).type(iType1).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Power.Active).type(iType2).tagged(devTag).build());
                    ddh.m_SupportedValues.add(ValueBuilder.of(Power.Active).type(iType3).tagged(devTag).build());

                    // Adds one CosPhi_IND_CAP value per chosen current type. These match the
                    // COS_PHI_AUTO category used when sorting results into m_PF1 to m_PF3.
                    Arrays.asList(iType1, iType2, iType3).forEach(x -> addCosPhiValue(x, devTag, ddh));

                    if (!bUMG20CM) {
                        ddh.m_SupportedValues.add(ValueBuilder.of(ThreePhase.Dir_Drehfeld).type(Type.Overall).tagged(devTag).build());
                    } // end if

                    final List<IValue> allTypes = ddh.m_SupportedValues;
                    final List<IAutoOnlineValue> allOnlineValues = new ArrayList<>(allTypes.size());
                    // Each requested value is registered with the online value provider. A value
                    // the provider rejects is logged and left out, so its holder keeps m_IValue
                    // null and shows "-". waitFor below then blocks until the values arrive or the
                    // configured timeout passes.
                    for (final IValue deviceValueType : allTypes) {
                        try {
                            allOnlineValues.add(valProv.getValue(deviceValueType));
                        } catch (final AutoOnlineValueException e) {
                            final String msg = String.format("Value (%s) was not accepted by the service for %s.", deviceValueType, deviceName);
                            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, msg, e);
                            continue;
                        }
                    }
                    
                    //Use custom timeout option
                    valProv.waitFor(allOnlineValues, m_LiveValueTimeOutMs, 60000);
                    
                    // Category predicates decide which quantity an arrived value is. Phase or
                    // input predicates then decide which holder receives it.
                    final Predicate<ITag> predicU_Effective = CategoryType.U_EFFECTIVE.getCategoryType();
                    final Predicate<ITag> predicI_Effective = CategoryType.I_EFFECTIVE.getCategoryType();
                    final Predicate<ITag> predicCosPhi = CategoryType.COS_PHI.getCategoryType();
                    final Predicate<ITag> predicCosPhiIndCap = CategoryType.COS_PHI_IND_CAP.getCategoryType();
                    final Predicate<ITag> predicCosPhiAuto = CategoryType.COS_PHI_AUTO.getCategoryType();
                    final Predicate<ITag> predicRotatingField = CategoryType.ROTATINGFIELD.getCategoryType();
                    final Predicate<ITag> predicPower = CategoryType.ACTIVE_POWER.getCategoryType();

                    // Dispatches every received value into its holder. A value whose tags match no
                    // branch is ignored. A holder's m_IValue becomes non-null only here, and every
                    // grading and formatting method requires it.
                    allOnlineValues.forEach(aov -> {
                        final double amount = aov.getValue();
                        final IValue value = aov.getValueType();
                        int errorStatus = 0;

                        // The raw Predicate cast lets predicates declared over ITag be applied to
                        // an IValue, bypassing the generic type check.
                        if (((Predicate) predicU_Effective).test(value)) {
                            if (((Predicate) l1).test(value)) {
                            
                                ddh.m_ULN1.m_Value = amount;
                                ddh.m_ULN1.m_IValue = value;
                            } else if (((Predicate) l2).test(value)) {
                                ddh.m_ULN2.m_Value = amount;
                                ddh.m_ULN2.m_IValue = value;
                            } else if (((Predicate) l3).test(value)) {
                                ddh.m_ULN3.m_Value = amount;
                                ddh.m_ULN3.m_IValue = value;
                            } else if (((Predicate) l2l1).test(value)) {
                                ddh.m_ULL12.m_Value = amount;
                                ddh.m_ULL12.m_IValue = value;
                            } else if (((Predicate) l3l2).test(value)) {
                                ddh.m_ULL23.m_Value = amount;
                                ddh.m_ULL23.m_IValue = value;
                            } else if (((Predicate) l1l3).test(value)) {
                                ddh.m_ULL31.m_Value = amount;
                                ddh.m_ULL31.m_IValue = value;
                            }
                        }
                        // Currents match Input 1 to 3 for devices flagged bUMG20CM and L1 to L3
                        // otherwise, mirroring how the types were registered above.
                        if (((Predicate) predicI_Effective).test(value)) {
                            if (bUMG20CM) {
                                if (((Predicate) input1).test(value)) {
                                
                                    ddh.m_ILN1.m_Value = amount;
                                    ddh.m_ILN1.m_IValue = value;
                                } else if (((Predicate) input2).test(value)) {
                                    ddh.m_ILN2.m_Value = amount;
                                    ddh.m_ILN2.m_IValue = value;
                                } else if (((Predicate) input3).test(value)) {
                                    ddh.m_ILN3.m_Value = amount;
                                    ddh.m_ILN3.m_IValue = value;
                                }
                            } else {

                                if (((Predicate) l1).test(value)) {
                                    ddh.m_ILN1.m_Value = amount;
                                    ddh.m_ILN1.m_IValue = value;
                                } else if (((Predicate) l2).test(value)) {
                                    ddh.m_ILN2.m_Value = amount;
                                    ddh.m_ILN2.m_IValue = value;
                                } else if (((Predicate) l3).test(value)) {
                                    ddh.m_ILN3.m_Value = amount;
                                    ddh.m_ILN3.m_IValue = value;
                                }
                            }
                        }
                        // Cos phi values are routed by the same input-or-phase rule into m_PF1 to
                        // m_PF3.
                        if (((Predicate) predicCosPhiAuto).test(value)) {
                            if (bUMG20CM) {
                                if (((Predicate) input1).test(value)) {
                                
                                    ddh.m_PF1.m_Value = amount;
                                    ddh.m_PF1.m_IValue = value;
                                } else if (((Predicate) input2).test(value)) {
                                    ddh.m_PF2.m_Value = amount;
                                    ddh.m_PF2.m_IValue = value;
                                } else if (((Predicate) input3).test(value)) {
                                    ddh.m_PF3.m_Value = amount;
                                    ddh.m_PF3.m_IValue = value;
                                }
                            } else {
                                if (((Predicate) l1).test(value)) {
                                    ddh.m_PF1.m_Value = amount;
                                    ddh.m_PF1.m_IValue = value;
                                } else if (((Predicate) l2).test(value)) {
                                    ddh.m_PF2.m_Value = amount;
                                    ddh.m_PF2.m_IValue = value;
                                } else if (((Predicate) l3).test(value)) {
                                    ddh.m_PF3.m_Value = amount;
                                    ddh.m_PF3.m_IValue = value;
                                }
                            }
                        }
                        if (((Predicate) predicPower).test(value)) {
                            if (bUMG20CM) {
                                if (((Predicate) input1).test(value)) {
                                
                                    ddh.m_P1.m_Value = amount;
                                    ddh.m_P1.m_IValue = value;
                                } else if (((Predicate) input2).test(value)) {
                                    ddh.m_P2.m_Value = amount;
                                    ddh.m_P2.m_IValue = value;
                                } else if (((Predicate) input3).test(value)) {
                                    ddh.m_P3.m_Value = amount;
                                    ddh.m_P3.m_IValue = value;
                                }
                            } else {
                                if (((Predicate) l1).test(value)) {
                                    ddh.m_P1.m_Value = amount;
                                    ddh.m_P1.m_IValue = value;
                                } else if (((Predicate) l2).test(value)) {
                                    ddh.m_P2.m_Value = amount;
                                    ddh.m_P2.m_IValue = value;
                                } else if (((Predicate) l3).test(value)) {
                                    ddh.m_P3.m_Value = amount;
                                    ddh.m_P3.m_IValue = value;
                                }
                            } // end else
                        } // end if
                        // The rotating field is stored only for devices without the bUMG20CM flag,
                        // since only they requested it.
                        if (!bUMG20CM && ((Predicate) predicRotatingField).test(value)) {
                            ddh.m_DF.m_Value = amount;
                            ddh.m_DF.m_IValue = value;
                        } // end if
                    }); // end allOnlineValues.forEach -> aov

                    // Transformer states use zero or below-default checks. A null transformer
                    // value gives state 0, so transformers that were not read never count as
                    // errors.
                    ddh.m_Cell_CtPrimL1 = getStatusForCtTransPrimary(ddh.m_CtPrimL1);
                    ddh.m_Cell_CtPrimL2 = getStatusForCtTransPrimary(ddh.m_CtPrimL2);
                    ddh.m_Cell_CtPrimL3 = getStatusForCtTransPrimary(ddh.m_CtPrimL3);
                    ddh.m_Cell_CtSecL1 = getStatusForCtTrans(ddh.m_CtSecL1);
                    ddh.m_Cell_CtSecL2 = getStatusForCtTrans(ddh.m_CtSecL2);
                    ddh.m_Cell_CtSecL3 = getStatusForCtTrans(ddh.m_CtSecL3);
                    ddh.m_Cell_VtPrim = getStatusForVtTrans(ddh.m_VtPrim);
                    ddh.m_Cell_VtSec = getStatusForVtTrans(ddh.m_VtSec);

                    // Only one comment is kept, in priority order: not-supported, then VT primary
                    // differing from secondary, then any transformer value missing or NaN, then L1
                    // CT primary equal to secondary.
                    ddh.m_Comments = "";
                    if (bUMG20CM) {
                        ddh.m_Comments = Bundle.Lare_LareReport_NoteNotSupported();
                    } else if (ddh.m_VtPrim != null && ddh.m_VtSec != null && ! ddh.m_VtPrim.getValue().equals(ddh.m_VtSec.getValue())) {
                        ddh.m_Comments = Bundle.Lare_LareReport_NoteVtPrimNotEqualVtSec();
                    } else if (isNotAllTransformerFilled(ddh)) {
                        ddh.m_Comments = Bundle.Lare_LareReport_NoteNoEntryInField();
                    } else if (ddh.m_CtPrimL1 != null && ddh.m_CtSecL1 != null && ddh.m_CtPrimL1.getValue().equals(ddh.m_CtSecL1.getValue())) {
                        ddh.m_Comments = Bundle.Lare_LareReport_NoteCtPrimEqualCtSec();
                    }

                    // Phase voltages are graded first and seed the per-phase error flags. Any
                    // later check on a phase that already has an error is downgraded from state 2
                    // to state 1.
                    ddh.m_ULN1.m_CellState = getStatusForULN(ddh.m_ULN1, ddh.m_VtPrim);
                    boolean errorL1 = ddh.m_ULN1.m_CellState > 0;
                    ddh.m_ULN2.m_CellState = getStatusForULN(ddh.m_ULN2, ddh.m_VtPrim);
                    boolean errorL2 = ddh.m_ULN2.m_CellState > 0;
                    ddh.m_ULN3.m_CellState = getStatusForULN(ddh.m_ULN3, ddh.m_VtPrim);
                    boolean errorL3 = ddh.m_ULN3.m_CellState > 0;

                    // Each line-to-line voltage depends on both phases it spans. For example,
                    // m_ULL12 is downgraded if L1 or L2 already failed.
                    ddh.m_ULL12.m_CellState = getStatusForULL(ddh.m_ULL12, ddh.m_VtPrim, errorL1 || errorL2);
                    ddh.m_ULL23.m_CellState = getStatusForULL(ddh.m_ULL23, ddh.m_VtPrim, errorL2 || errorL3);
                    ddh.m_ULL31.m_CellState = getStatusForULL(ddh.m_ULL31, ddh.m_VtPrim, errorL3 || errorL1);

                    // Grading runs in the order voltage, current, cos phi, power. Each result is
                    // folded into its phase flag before the next quantity is graded, so only the
                    // first failing quantity per phase gets state 2.
                    ddh.m_ILN1.m_CellState = getStatusForILN(ddh.m_ILN1, ddh.m_CtPrimL1, errorL1);
                    errorL1 = errorL1 || ddh.m_ILN1.m_CellState > 0;
                    ddh.m_ILN2.m_CellState = getStatusForILN(ddh.m_ILN2, ddh.m_CtPrimL2, errorL2);
                    errorL2 = errorL2 || ddh.m_ILN2.m_CellState > 0;
                    ddh.m_ILN3.m_CellState = getStatusForILN(ddh.m_ILN3, ddh.m_CtPrimL3, errorL3);
                    errorL3 = errorL3 || ddh.m_ILN3.m_CellState > 0;

                    // Cos phi inherits errors from the voltage and current of the same phase and
                    // then adds its own result to the flag.
                    ddh.m_PF1.m_CellState = getStatusForCosPhi(ddh.m_PF1, errorL1);
                    errorL1 = errorL1 || ddh.m_PF1.m_CellState > 0;
                    ddh.m_PF2.m_CellState = getStatusForCosPhi(ddh.m_PF2, errorL2);
                    errorL2 = errorL2 || ddh.m_PF2.m_CellState > 0;
                    ddh.m_PF3.m_CellState = getStatusForCosPhi(ddh.m_PF3, errorL3);
                    errorL3 = errorL3 || ddh.m_PF3.m_CellState > 0;

                    // Power grading also uses the CT primary and phase voltage to build the
                    // automatic threshold, in addition to the accumulated phase flag.
                    ddh.m_P1.m_CellState = getStatusForPower(ddh.m_P1, ddh.m_CtPrimL1, ddh.m_ULN1, errorL1);
                    errorL1 = errorL1 || ddh.m_P1.m_CellState > 0;
                    ddh.m_P2.m_CellState = getStatusForPower(ddh.m_P2, ddh.m_CtPrimL2, ddh.m_ULN2, errorL2);
                    errorL2 = errorL2 || ddh.m_P2.m_CellState > 0;
                    ddh.m_P3.m_CellState = getStatusForPower(ddh.m_P3, ddh.m_CtPrimL3, ddh.m_ULN3, errorL3);
                    errorL3 = errorL3 || ddh.m_P3.m_CellState > 0;
                    // The rotating field depends on all three phases, so any earlier failure
                    // downgrades it.
                    ddh.m_DF.m_CellState = getStatusForRotatingField(ddh.m_DF, errorL1 || errorL2 || errorL3);

                    // The normal path uses the display name for m_DeviceType, which
                    // DeviceComparatorByType sorts on.
                    ddh.m_DeviceType = ddh.m_DeviceInformation.getDisplayName();
                    ddh.m_DeviceName = ddh.m_DeviceInformation.getName();
                    ddh.m_SN = ddh.m_DeviceInformation.getSerialNumber();
                    ddh.m_DeviceDescription = ddh.m_DeviceInformation.getDescription();

                    // If the configuration service reported an exception, the connection is
                    // flagged as not OK even when the connection type is connectable.
                    setConnectionInfos(ddh, isError.get());

                    // m_Errors counts failing areas, not failing cells: at most one each for
                    // device (time or connection status), transformation and connection. It ranges
                    // from 0 to 3 and drives DeviceComparatorByErrors.
                    ddh.m_ErrorsDevice = ddh.m_Cell_DeviceTime > 0 || ddh.m_Cell_StatusConn > 0;
                    if (ddh.m_ErrorsDevice) {
                        ddh.m_Errors++;
                    }
                    ddh.m_ErrorsTransformation = isTransformerError(ddh);
                    if (ddh.m_ErrorsTransformation) {
                        ddh.m_Errors++;
                    }
                    ddh.m_ErrorsConnection = ddh.m_DF.m_CellState > 0 || errorL1 || errorL2 || errorL3;
                    if (ddh.m_ErrorsConnection) {
                        ddh.m_Errors++;
                    }
                } // end else IConfiguration
            // The task returns null because results live in the holder. Any runtime exception
            // escapes to the Future and is rethrown by future.get below.
            return null;
        }; // end lambda Callable<Void> callable = () ->{..
            
            allCallables.add(callable);
        } // end for
        
        // A fixed pool of 10 threads with an unbounded queue, so any number of devices is accepted
        // and at most 10 are read at once. afterExecute delegates to ExecutorTools for each
        // finished task.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(10, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("LaunchReport-setDeviceValues")) {
            @Override
            protected void afterExecute(final Runnable r, final Throwable t) {
                ExecutorTools.afterExecute(r, t);
            }
        }; // end pool = new ThreadPoolExecutor(10

        // invokeAll blocks until every task has completed, normally or not, so all holders are
        // final before sorting starts.
        final List<Future<Void>> futures = pool.invokeAll(allCallables);
        try {

            for (final Future<Void> future : futures) {
                // get only rethrows a task's failure here. The first failing device aborts the
                // loop, and the ExecutionException handler shuts down the pool.
                future.get();
            } // end for

            pool.shutdown();
            // All tasks are already done, so this wait only covers the pool threads winding down.
            // shutdownNow runs if they have not stopped within 20 seconds.
            if (!pool.awaitTermination(20_000, TimeUnit.MILLISECONDS)) {
                pool.shutdownNow();
            } // end if
        } catch (InterruptedException ex) {
            // An interrupt is logged rather than rethrown, so the report continues with whatever
            // the holders contain.
            pool.shutdownNow();
            Logger.getLogger(LareReport.class.getName()).log(Level.WARNING, "Error in setDeviceValues()", ex);
        } catch (ExecutionException ex) {
            // The pool is stopped before the failure is propagated, so no threads outlive the
            // call.
            pool.shutdownNow();
            throw ex;
        } // end catch
    } // end setDeviceValues()


    /**
     * Registers one cos phi value of the given type for the device. It is used for the three
     * current types so that cos phi follows the same input or phase choice.
     */
    private void addCosPhiValue(final IType type, final IDeviceTag devTag, final DeviceDataHolder ddh) {
        ddh.m_SupportedValues.add(ValueBuilder.of(PowerRelated.CosPhi_IND_CAP).type(type).tagged(devTag).build());
    } // end addCosPhiValue

    /**
     * Returns state 2 when the value is exactly 0, and 0 otherwise or when the value is null. A
     * NaN value is not equal to 0 and so stays 0.
     */
    private int getStatusForCtTrans(final ISingleValue sv) {
        if (sv == null) {
            return 0;
        }
        return (sv.getValue() == 0 ? 2 : 0);
    } // end getStatusForCtTrans

    /**
     * With the default check enabled, any primary below the configured default value is flagged.
     * Otherwise only an exact 0 is flagged. Null stays 0.
     */
    private int getStatusForCtTransPrimary(final ISingleValue sv) {
        if (sv == null) {
            return 0;
        } // end if

        // Fehlerausgabe bei  Primäranschluss Wert < default
        if (m_General.getCheckDefaultValue().getValue()) {
            // For example, a configured value of 5 and a primary of 1 give state 2, and a primary
            // of 100 gives 0.
            return (sv.getValue() < m_General.getCheckDefaultValue_Value().getValue() ? 2 : 0);
        } else {
            return (sv.getValue() == 0 ? 2 : 0);
        } // end if
    } // end getStatusForCtTransPrimary

    /**
     * Same rule as for CT secondaries: only an exact 0 is flagged, and null or non-zero gives 0.
     */
    private int getStatusForVtTrans(final ISingleValue sv) {
        if (sv == null) {
            return 0;
        } // end if
        return (sv.getValue() == 0 ? 2 : 0);
    } // end getStatusForVtTrans

    /**
     * True if any of the eight transformer cells is non-zero, which makes the whole transformation
     * row count as one error.
     */
    private boolean isTransformerError(final DeviceDataHolder ddh) {
        return ddh.m_Cell_CtPrimL1 > 0 || ddh.m_Cell_CtSecL1 > 0 || ddh.m_Cell_CtPrimL2 > 0 || ddh.m_Cell_CtSecL2 > 0 || ddh.m_Cell_CtPrimL3 > 0 || ddh.m_Cell_CtSecL3 > 0 || ddh.m_Cell_VtPrim > 0 || ddh.m_Cell_VtSec > 0;
    } // end isTransformerError

    /**
     * True when any of the six CT values or two VT values is null or NaN. It only chooses the
     * transformation comment and never sets a cell state.
     */
    private boolean isNotAllTransformerFilled(final DeviceDataHolder ddh){
        return Arrays.asList(ddh.m_CtPrimL1, ddh.m_CtSecL1, ddh.m_CtPrimL2, ddh.m_CtSecL2, ddh.m_CtPrimL3, ddh.m_CtSecL3, ddh.m_VtPrim, ddh.m_VtSec).stream().anyMatch(sv -> sv == null || Double.isNaN(sv.getValue()));
    } // end isNotAllTransformerFilled

    /**
     * Converts a legacy ISingleValue into an IValue tagged to the device, by bridging its
     * ValueType and building a tagged value. getFormatTransformer needs it to obtain a format
     * context with the right unit and scale.
     */
    private IValue getIValueForISingleValue(final ISingleValue sv, final IDevice device) {
        final ValueType vt = sv.getValueType();
        final IValue ivalue = Lookup.getDefault().lookup(IBridgeValueTypeToIValue.class).importByValueType(vt);
        final IDeviceTag deviceTag = Lookup.getDefault().lookup(IDeviceTagFactory.class).getInstance(device);
        return Lookup.getDefault().lookup(IValueBuilderFactory.class).of(ivalue).tagged(deviceTag).build();
    } // end getIValueForISingleValue

    /**
     * Grades a phase voltage against the VT primary or a fixed threshold, depending on the
     * configured comparison. A missing or NaN VT primary or reading gives 0, even in the threshold
     * modes. This check never downgrades to 1, because it seeds the phase error flags.
     */
    private int getStatusForULN(final ValueDataHolder vdh, final ISingleValue transformerSingleValue) {
        int result = 0;
        double compatativeValue = 0;
        final int comp = m_Connection.getComparisonVoltageLN().getValue();

        if (transformerSingleValue != null && !Double.isNaN(transformerSingleValue.getValue()) && vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            if (m_Connection.isComboboxAutomatic(comp)) {
                // Automatic mode expects 90 percent of the primary divided by √3. For example,
                // VtPrim 400 gives 400/1.732×0.9 ≈ 207.8, so a reading of 200 is flagged 2 and 230
                // is not.
                compatativeValue = (transformerSingleValue.getValue() / Math.sqrt(3)) * 0.9;
                if (vdh.m_Value < compatativeValue) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessEqual(comp)) {
                compatativeValue = m_Connection.getThresholdVoltageLN().getValue();
                if (vdh.m_Value <= compatativeValue) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessThan(comp)) {
                compatativeValue = m_Connection.getThresholdVoltageLN().getValue();
                if (vdh.m_Value < compatativeValue) {
                    result = 2;
                } // end if
            } // end if
        } else {
            result = 0;
        }
        return result;
    } // end getStatusForULN

    /**
     * Grades a line-to-line voltage. Like the phase check, it needs a valid VT primary in every
     * mode, and a missing value gives 0.
     */
    private int getStatusForULL(final ValueDataHolder vdh, final ISingleValue transformerSingleValue, final boolean dependentError) {
        int result = 0;
        final double compatativeValue = m_Connection.getThresholdVoltageLL().getValue();
        final int comp = m_Connection.getComparisonVoltageLL().getValue();
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value) && transformerSingleValue != null && !Double.isNaN(transformerSingleValue.getValue())) {
            if (m_Connection.isComboboxAutomatic(comp)) {
                // Automatic mode flags readings below 90 percent of the primary. For example,
                // VtPrim 400 gives a limit of 360, so 350 yields 2.
                if (vdh.m_Value < (transformerSingleValue.getValue()) * 0.9) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessEqual(comp)) {
                if (vdh.m_Value <= compatativeValue) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessThan(comp)) {
                if (vdh.m_Value < compatativeValue) {
                    result = 2;
                } // end if
            } // end if
        } else {
            result = 0;
        }
        // A state 2 becomes 1 when an earlier check on a spanned phase already failed. States 0
        // pass through unchanged.
        return (result == 2 && dependentError ? 1 : result);
    } // end getStatusForULL

    /**
     * Grades a phase current. If a reading exists but the CT primary is missing or NaN, it returns
     * 2 regardless of mode. With no reading, it returns 0.
     */
    private int getStatusForILN(final ValueDataHolder vdh, final ISingleValue transformerSingleValue, final boolean dependentError) {
        int result = 0;
        final double compatativeValue = m_Connection.getThresholdCurrent().getValue();
        final int comp = m_Connection.getComparisonCurrent().getValue();
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            if (transformerSingleValue != null && !Double.isNaN(transformerSingleValue.getValue())) {
                if (m_Connection.isComboboxAutomatic(comp)) {
                    // Automatic mode flags currents below 1 percent of the CT primary. For
                    // example, a primary of 100 gives a limit of 1.0, so a reading of 0.5 yields
                    // 2.
                    if (vdh.m_Value < (transformerSingleValue.getValue()) * 0.01) {
                        result = 2;
                    } // end if
                } else if (m_Connection.isComboboxLessEqual(comp)) {
                    if (vdh.m_Value <= compatativeValue) {
                        result = 2;
                    } // end if
                } else if (m_Connection.isComboboxLessThan(comp)) {
                    if (vdh.m_Value < compatativeValue) {
                        result = 2;
                    } // end if
                } // end if
            } else {
                result = 2;
            } 
        } else {
            result = 0;
        }
        return (result == 2 && dependentError ? 1 : result);
    } // end getStatusForILN

    /**
     * Grades a cos phi by its absolute value, so inductive and capacitive readings of the same
     * size are treated alike. No transformer value is needed.
     */
    private int getStatusForCosPhi(final ValueDataHolder vdh, final boolean dependentError) {
        int result = 0;
        final double compatativeValue = m_Connection.getThresholdCosPhi().getValue();
        final int comp = m_Connection.getComparisonCosPhi().getValue();
        // The absolute value is taken before the NaN check. A NaN stays NaN here but is filtered
        // out by the condition below.
        final double value = Math.abs(vdh.m_Value);
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            if (m_Connection.isComboboxAutomatic(comp)) {
                // Automatic mode uses a fixed limit of 0.5. For example, -0.4 gives 2 and 0.9
                // gives 0.
                if (value < 0.5) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessEqual(comp)) {
                if (value <= compatativeValue) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessThan(comp)) {
                if (value < compatativeValue) {
                    result = 2;
                } // end if
            } // end if
        } else {
            result = 0;
        }
        return (result == 2 && dependentError ? 1 : result);
    } // end getStatusForCosPhi

    /**
     * Grades the absolute active power. It requires the reading, the phase voltage and the CT
     * primary all to be valid in every mode, otherwise it returns 0.
     */
    private int getStatusForPower(final ValueDataHolder vdh, final ISingleValue transformerSingleValue, final ValueDataHolder uln, final boolean dependentError) {
        int result = 0;
        final double compatativeValue = m_Connection.getThresholdPower().getValue();
        final int comp = m_Connection.getComparisonPower().getValue();
        final double value = Math.abs(vdh.m_Value);
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value) && uln != null && !Double.isNaN(uln.m_Value) && transformerSingleValue != null && !Double.isNaN(transformerSingleValue.getValue())) {
            if (m_Connection.isComboboxAutomatic(comp)) {
                // Automatic limit = CT primary × 1 percent × phase voltage. For example, 100 and
                // 230 give 230, so a power of ±150 yields 2.
                if (value < (transformerSingleValue.getValue()) * 0.01 * uln.m_Value) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessEqual(comp)) {
                if (value <= compatativeValue) {
                    result = 2;
                } // end if
            } else if (m_Connection.isComboboxLessThan(comp)) {
                if (value < compatativeValue) {
                    result = 2;
                } // end if
            } // end if
        } else {
            result = 0;
        }
        return (result == 2 && dependentError ? 1 : result);
    } // end getStatusForPower

    /**
     * Compares the sign of the rotating field value against the expected direction. If neither
     * left nor right is selected, the value is never flagged.
     */
    private int getStatusForRotatingField(final ValueDataHolder vdh, final boolean dependentError) {
        int result = 0;
        final int comp = m_Connection.getComparisonRotationField().getValue();
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            // Left expected flags any value of 0 or above. Right expected flags any value of 0 or
            // below, so a value of 0 fails both.
            if (m_Connection.isComboboxLeft(comp) && vdh.m_Value >= 0) {
                result = 2;
            } // end if
            else if (m_Connection.isComboboxRight(comp) && vdh.m_Value <= 0) {
                result = 2;
            } // end else if
        } else {
            result = 0;
        }
        return (result == 2 && dependentError ? 1 : result);
    } // end getStatusForRotatingField

    /**
     * Fills connection type, status, host and slave address from the device's connection type. The
     * status cell is flagged 2 only when the connection type is neither None nor Harddisk and is
     * either not connectable or errorConnection is true.
     */
    private void setConnectionInfos(final DeviceDataHolder ddh, final boolean errorConnection) {
        final IDevice device = ddh.m_DeviceInformation.getDevice();
        final IConnectionType connType = device.getConnectionType();
        final String sConnType = connType.getConfigItem(ConnectionConfigItem.ConnectionType);

        ddh.m_Connection = sConnType;

        // None and Harddisk have no network identity, so all three fields show "-" and the status
        // cell stays 0.
        if (connType.getConnectionType().equals(ConnectionTypes.None) || connType.getConnectionType().equals(ConnectionTypes.Harddisk)) {
            ddh.m_StatusConn = "-";
            ddh.m_IpAddress = "-";
            ddh.m_MbId = "-";
        } else {
            if (connType.isConnectable() && ! errorConnection) {
                ddh.m_StatusConn = Bundle.Lare_LareReport_StatusConnectionOk();
            } else {
                ddh.m_Cell_StatusConn = 2;
                ddh.m_StatusConn = Bundle.Lare_LareReport_StatusConnectionNotOk();
            } // end if

            // Empty host and slave address values are replaced with the localized "none" text, so
            // blank cells never appear for networked devices.
            String ipAddress = connType.getConfigItem(ConnectionConfigItem.HostName);
            if (ipAddress.length() > 0) {
                ddh.m_IpAddress = ipAddress;
            } else {
                ddh.m_IpAddress = Bundle.Lare_LareReport_None();
            } // end if
            String mbid = connType.getConfigItem(ConnectionConfigItem.ModbusSlaveAddr);
            if (mbid.length() > 0) {
                ddh.m_MbId = mbid;
            } else {
                ddh.m_MbId = Bundle.Lare_LareReport_None();
            } // end if
        } // end if not equals None or Harddisk
    } // end setConnectionInfos

    /**
     * Writes text to a cell and, for states 1 and 2, restyles it with a solid fill and bold font.
     * State 1 uses a light fill with black text, and state 2 a dark fill with white text. Any
     * other state keeps the template style copied into the row.
     */
    private void setCell(final int row, final int col, final int color, final String content) {
        final Cell cell = m_Cells.get(row, col);

        if (color == 1) {
            final Style style = cell.getStyle();
            style.setForegroundColor(Color.fromArgb(227, 139, 139));
            style.setPattern(BackgroundType.SOLID);
            style.getFont().setBold(true);
            style.getFont().setColor(Color.fromArgb(0, 0, 0));
            // Passing true applies the changed style flags to the cell, so the template's borders
            // and alignment are kept.
            cell.setStyle(style, true);
        } else if (color == 2) {
            final Style style = cell.getStyle();
            style.setForegroundColor(Color.fromArgb(180, 0, 0));
            style.setPattern(BackgroundType.SOLID);
            style.getFont().setBold(true);
            style.getFont().setColor(Color.fromArgb(255, 255, 255));
            cell.setStyle(style, true);
        } // end if
        cell.setValue(content);
    } // end setCell

    /**
     * Fills the fixed header cells, addressed A1-style, with the logo, headline, customer and
     * tester data, creation time, device count and software details. It writes into rows kept by
     * initWorkbook and does not move m_RowId.
     */
    private void showMain() throws IOException, Exception {      
        // Show company logo
        if (m_General.getShowLogo().getValue() && m_General.getLogo().getValue().length() != 0) {
            this.addBase64DataImageToWorksheet(m_Worksheet, 0, 0, m_General.getLogo().getValue(), 210, 60);
        }

        m_Cells.get("S1").setValue(m_General.getHeadline().getValue());

        m_Cells.get("H5").setValue(m_Information.getCustomerCompany().getValue());
        m_Cells.get("H6").setValue(m_Information.getCustomerZipCity().getValue());
        m_Cells.get("H7").setValue(m_Information.getCustomerStreet().getValue());
        m_Cells.get("H8").setValue(m_Information.getCustomerContact().getValue());
        m_Cells.get("H9").setValue(m_Information.getCustomerEmail().getValue());
        m_Cells.get("H10").setValue(m_Information.getCustomerPhone().getValue());

        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        // Uses the shared m_CurrentDate, so the header time matches the time device clocks were
        // compared against.
        m_Cells.get("Z5").setValue(df.format(m_CurrentDate) + " Uhr");
        m_Cells.get("Z6").setValue(m_Information.getTestLocation().getValue());
        m_Cells.get("Z7").setValue(m_Information.getTestName().getValue());
        m_Cells.get("Z8").setValue(m_Information.getTestCompany().getValue());
        m_Cells.get("Z9").setValue(m_Information.getTestEmail().getValue());
        m_Cells.get("Z10").setValue(m_Information.getTestPhone().getValue());
        // The count is the number of selected devices, including those that failed to read.
        m_Cells.get("BD5").setValue(m_Devices.size());
        m_Cells.get("BD6").setValue(m_ApplicationInfoRequestor.getName() + " " + m_ApplicationInfoRequestor.getVersion());
        // License fields are filled only when isGridVis() is true. Otherwise they are cleared,
        // matching the blank labels written by translateTemplate.
        if (isGridVis()) {
            m_Cells.get("BD7").setValue(m_LicenseInfoRequestor.getEdition());
            m_Cells.get("BD8").setValue(m_LicenseInfoRequestor.getLicenseID());
            m_Cells.get("BD9").setValue(df.format(Date.from(m_LicenseInfoRequestor.getValidUntil())));
        } else {
            m_Cells.get("BD7").setValue("");
            m_Cells.get("BD8").setValue("");
            m_Cells.get("BD9").setValue("");
        } // end if (isGridVis())
        m_Cells.get("BD10").setValue(EDatabaseInstance.valueOf(m_DatabaseInfoRequestor.getDatabaseType()).getDisplayName());
    } // end showMain()
    
    /**
     * True only when the branding name is exactly "gridvis". It gates the license rows in both the
     * labels and the header values.
     */
    boolean isGridVis() {
        return "gridvis".equals(DeviceTypeUtils.getBranding());
    } // end isGridVis

    /**
     * Counts devices per short type, writes the counts as a two-column block at the current
     * cursor, and builds a chart from it. The block rows are then hidden, so the chart data
     * follows all visible sections without showing in the printed report.
     */
    void showMainChart() throws Exception {
        HashMap<String, Integer> map = new HashMap<>();

        for (DeviceDataHolder device : m_Devices) {
            final String type = device.m_DeviceTypeShort;

            // Counting example: types A, B, A give the entries A=2 and B=1. HashMap iteration
            // order is unspecified, so the order of slices can differ between runs.
            if (map.containsKey(type)) {
                int value = map.get(type);
                map.put(type, value + 1);
            } else {
                map.put(type, 1);
            } // end if
        } // end

        // The start row is remembered because the loop advances m_RowId, and both the series range
        // and the hidden block need the first data row.
        int startId = m_RowId;
        
        // Column 36 holds the type name and column 37 its count. These are the AK and AL columns
        // used in the range strings below.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            m_Cells.get(m_RowId, 36).setValue(entry.getKey());
            m_Cells.get(m_RowId, 37).setValue(entry.getValue());
            m_RowId++;
        } // end for
        int chartIndex = m_Worksheet.getCharts().add(45, 4, 36, 10, 48);
        Chart chart = m_Worksheet.getCharts().get(chartIndex);
        chart.setPlotEmptyCellsType(2);
        chart.setPlotVisibleCells(false);
        chart.setElevation(30);
        chart.setRotationAngle(0);
        chart.setShowLegend(false);

        chart.getChartArea().getArea().setForegroundColor(Color.fromArgb(217, 217, 217));
        chart.getChartArea().getBorder().setColor(Color.getWhite());

        SeriesCollection series = chart.getNSeries();
        // The range converts zero-based rows to 1-based A1 rows. For example, startId 40 with 3
        // types gives "AL41:AL43".
        series.add("AL" + (startId + 1) + ":AL" + (startId + map.size()), true);

        // Set color scheme -> grayscale
        series.get(0).getPoints().get(0).getArea().setForegroundColor(Color.fromArgb(95, 95, 95));
        series.get(0).getPoints().get(1).getArea().setForegroundColor(Color.fromArgb(110, 110, 110));
        series.get(0).getPoints().get(2).getArea().setForegroundColor(Color.fromArgb(125, 125, 125));
        series.get(0).getPoints().get(3).getArea().setForegroundColor(Color.fromArgb(140, 140, 140));
        series.get(0).getPoints().get(4).getArea().setForegroundColor(Color.fromArgb(155, 155, 155));
        series.get(0).getPoints().get(5).getArea().setForegroundColor(Color.fromArgb(180, 180, 180));
        series.get(0).getPoints().get(6).getArea().setForegroundColor(Color.fromArgb(195, 195, 195));
        series.get(0).getPoints().get(7).getArea().setForegroundColor(Color.fromArgb(210, 210, 210));

        // Category labels come from the type-name column over the same rows as the values, so
        // slices and labels stay aligned.
        series.setCategoryData("AK" + (startId + 1) + ":AK" + (startId + map.size()));

        DataLabels dataLabels = chart.getNSeries().get(0).getDataLabels();
        dataLabels.getFont().setSize(8);
        dataLabels.setShowCategoryName(true);
        dataLabels.setShowValue(true);
        dataLabels.setPosition(3);
        dataLabels.setSeparator(5);
        chart.getNSeries().get(0).setHasLeaderLines(true); 
        
        chart.calculate();
        // Hides exactly the rows just written. m_RowId stays past them, so nothing follows them.
        m_Cells.hideRows(startId, map.size());
    } // end showMainChart

    /**
     * Copies the 13-row acceptance block (template rows 11 to 23) to the cursor and fills protocol
     * entries in rows +2 to +11 and remarks in row +2. An optional traffic light is added, then
     * the cursor advances by 13.
     */
    void showPartAcceptance() throws Exception {

        m_Cells.copyRows(m_TemplateWorksheet.getCells(), 11, m_RowId, 13);

        m_Cells.get(m_RowId + 2, 8).setValue(m_Acceptance.getProtocolEntry1().getValue());
        m_Cells.get(m_RowId + 3, 8).setValue(m_Acceptance.getProtocolEntry2().getValue());
        m_Cells.get(m_RowId + 4, 8).setValue(m_Acceptance.getProtocolEntry3().getValue());
        m_Cells.get(m_RowId + 5, 8).setValue(m_Acceptance.getProtocolEntry4().getValue());
        m_Cells.get(m_RowId + 6, 8).setValue(m_Acceptance.getProtocolEntry5().getValue());
        m_Cells.get(m_RowId + 7, 8).setValue(m_Acceptance.getProtocolEntry6().getValue());
        m_Cells.get(m_RowId + 8, 8).setValue(m_Acceptance.getProtocolEntry7().getValue());
        m_Cells.get(m_RowId + 9, 8).setValue(m_Acceptance.getProtocolEntry8().getValue());
        m_Cells.get(m_RowId + 10, 8).setValue(m_Acceptance.getProtocolEntry9().getValue());
        m_Cells.get(m_RowId + 11, 8).setValue(m_Acceptance.getProtocolEntry10().getValue());

        // A yes/no mark is set only for non-empty entries, so unused protocol lines stay blank.
        if (!m_Acceptance.getProtocolEntry1().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 2, m_Acceptance.getProtocolStatus1().getValue()); }
        if (!m_Acceptance.getProtocolEntry2().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 3, m_Acceptance.getProtocolStatus2().getValue()); }
        if (!m_Acceptance.getProtocolEntry3().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 4, m_Acceptance.getProtocolStatus3().getValue()); }
        if (!m_Acceptance.getProtocolEntry4().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 5, m_Acceptance.getProtocolStatus4().getValue()); }
        if (!m_Acceptance.getProtocolEntry5().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 6, m_Acceptance.getProtocolStatus5().getValue()); }
        if (!m_Acceptance.getProtocolEntry6().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 7, m_Acceptance.getProtocolStatus6().getValue()); }
        if (!m_Acceptance.getProtocolEntry7().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 8, m_Acceptance.getProtocolStatus7().getValue()); }
        if (!m_Acceptance.getProtocolEntry8().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 9, m_Acceptance.getProtocolStatus8().getValue()); }
        if (!m_Acceptance.getProtocolEntry9().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 10, m_Acceptance.getProtocolStatus9().getValue()); }
        if (!m_Acceptance.getProtocolEntry10().getValue().isEmpty()) { this.markProtocolEntry(m_RowId + 11, m_Acceptance.getProtocolStatus10().getValue()); }

        m_Cells.get(m_RowId + 2, 36).setValue(m_Acceptance.getComments().getValue());

        // Counts entries that are non-empty and marked not passed. Empty entries never count,
        // whatever their status.
        if (m_Acceptance.getTrafficRatingShow().getValue()) {
            int failed = 0;
            if (!m_Acceptance.getProtocolStatus1().getValue() && m_Acceptance.getProtocolEntry1().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus2().getValue() && m_Acceptance.getProtocolEntry2().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus3().getValue() && m_Acceptance.getProtocolEntry3().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus4().getValue() && m_Acceptance.getProtocolEntry4().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus5().getValue() && m_Acceptance.getProtocolEntry5().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus6().getValue() && m_Acceptance.getProtocolEntry6().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus7().getValue() && m_Acceptance.getProtocolEntry7().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus8().getValue() && m_Acceptance.getProtocolEntry8().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus9().getValue() && m_Acceptance.getProtocolEntry9().getValue().length() > 0) { failed++; }
            if (!m_Acceptance.getProtocolStatus10().getValue() && m_Acceptance.getProtocolEntry10().getValue().length() > 0) { failed++; }
            
            final String res;
            // More failures than the configured rating value gives red, at least one gives yellow,
            // and none gives green. For example, with a rating of 2: 3 failures are red, 1 is
            // yellow, 0 is green.
            if (failed > m_Acceptance.getTrafficRatingValue().getValue()) { res = "/de/com/normedor/traffic_red.png"; }
            else if (failed > 0) { res = "/de/com/normedor/traffic_yellow.png"; }
            else { res = "/de/com/normedor/traffic_green.png"; }
            
            // The image is read from the classpath and anchored across rows +4 to +10, columns 2
            // to 5. try-with-resources closes the stream after the picture is added.
            try (InputStream is = getClass().getResourceAsStream(res)) {
                m_Worksheet.getPictures().add(m_RowId + 4, 2, m_RowId + 10, 5, is);
            }
        } // end if( m_Acceptance.getTrafficRatingShow().getValue() )
        m_RowId += 13;
    } // end template part showPartAcceptance()
    
    /**
     * Marks "X" in column 30 for passed or column 33 for not passed. These columns sit under the
     * Yes and No labels set at AE13 and AH13 in translateTemplate.
     */
    void markProtocolEntry(final int rowId ,final boolean status) {
        if (status) {
            m_Cells.get(rowId, 30).setValue("X");
        } else {
            m_Cells.get(rowId, 33).setValue("X");
        }
    }

    /**
     * Appends the device table: a 2-row header (template rows 24 and 25), one row per device
     * alternating between template rows 26 and 27, and the footer row 28. Each write advances
     * m_RowId so the next section follows directly.
     */
    void showPartDevice() throws Exception {
    // Move Row pointer
        m_Cells.copyRows(m_TemplateWorksheet.getCells(), 24, m_RowId, 2);
        m_RowId+=2;
        
        int iter = 0;
        for(DeviceDataHolder ddh : m_Devices) {
            // Even and odd devices copy different template rows, so the table keeps its
            // alternating row style for any number of devices.
            if (iter % 2 == 0) { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 26, m_RowId); 
            } else { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 27, m_RowId); 
            } 
            
            // The running number (1-based) is flagged red when the device had a time or connection
            // status error.
            setCell(m_RowId, 0, (ddh.m_ErrorsDevice ? 2 : 0), String.valueOf(iter+1));
            m_Cells.get(m_RowId, 2).setValue(ddh.m_DeviceTypeDisplay);
            m_Cells.get(m_RowId, 7).setValue(ddh.m_DeviceName);
            m_Cells.get(m_RowId, 19).setValue(ddh.m_Connection);
            m_Cells.get(m_RowId, 23).setValue(ddh.m_IpAddress);
            m_Cells.get(m_RowId, 28).setValue(ddh.m_MbId);
            m_Cells.get(m_RowId, 31).setValue(ddh.m_SN);
            m_Cells.get(m_RowId, 34).setValue(ddh.m_FW);
            m_Cells.get(m_RowId, 37).setValue(ddh.m_MAC);
            // Device time and connection status use their own states, set in setDeviceValues, to
            // color just those cells.
            setCell(m_RowId, 43, ddh.m_Cell_DeviceTime, ddh.m_DeviceTime);
            setCell(m_RowId, 47, ddh.m_Cell_StatusConn, ddh.m_StatusConn);
            m_Cells.get(m_RowId, 51).setValue(ddh.m_DeviceDescription);
            iter++;
            m_RowId++;
        } // end for
        // Finalize table
        m_Cells.copyRow(m_TemplateWorksheet.getCells(), 28, m_RowId);
        // Moves past the footer row, so that copying the next section does not overwrite it.
        m_RowId++;
    } // end showPartDevice()


    /**
     * Appends the transformer table with the same layout as showPartDevice: header from template
     * rows 29 and 30, alternating rows 31 and 32, and footer row 33. Each CT/VT cell is colored by
     * its own state, and the comment column holds the single comment chosen in setDeviceValues.
     */
    void showPartTransformation() throws Exception {

        // Move Row pointer
        m_Cells.copyRows(m_TemplateWorksheet.getCells(), 29, m_RowId, 2);
        m_RowId+=2;
        
        int iter = 0;
        for(DeviceDataHolder ddh : m_Devices) {
            if (iter % 2 == 0) { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 31, m_RowId); 
            } else { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 32, m_RowId); 
            } // end if
            // The number cell turns red when any transformer cell failed, mirroring
            // m_ErrorsTransformation.
            setCell(m_RowId, 0, (ddh.m_ErrorsTransformation ? 2 : 0), String.valueOf(iter+1));
            m_Cells.get(m_RowId, 2).setValue(ddh.m_DeviceTypeDisplay);
            m_Cells.get(m_RowId, 7).setValue(ddh.m_DeviceInformation.getName());
            // Each transformer value is formatted with a device-tagged format context. Null or NaN
            // values show "-".
            setCell(m_RowId, 19, ddh.m_Cell_CtPrimL1, getFormatTransformer(ddh.m_CtPrimL1, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 23, ddh.m_Cell_CtSecL1, getFormatTransformer(ddh.m_CtSecL1, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 27, ddh.m_Cell_CtPrimL2, getFormatTransformer(ddh.m_CtPrimL2, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 31, ddh.m_Cell_CtSecL2, getFormatTransformer(ddh.m_CtSecL2, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 35, ddh.m_Cell_CtPrimL3, getFormatTransformer(ddh.m_CtPrimL3, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 39, ddh.m_Cell_CtSecL3, getFormatTransformer(ddh.m_CtSecL3, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 43, ddh.m_Cell_VtPrim, getFormatTransformer(ddh.m_VtPrim, ddh.m_DeviceInformation.getDevice()));
            setCell(m_RowId, 47, ddh.m_Cell_VtSec, getFormatTransformer(ddh.m_VtSec, ddh.m_DeviceInformation.getDevice()));
            m_Cells.get(m_RowId, 51).setValue(ddh.m_Comments);
            iter++;
            m_RowId++;
        } // end for
            
        // Finalize table
        m_Cells.copyRow(m_TemplateWorksheet.getCells(), 33, m_RowId);
        m_RowId++;
    } // end showPartTransformation()

    /**
     * Appends the connection table: header from template rows 34 and 35, alternating rows 36 and
     * 37, and footer row 38. It has 16 value columns, three apart, each colored by the state
     * computed during grading (1 for a dependent error, 2 for a first error).
     */
    void showPartConnection() throws Exception {

        // Move Row pointer
        m_Cells.copyRows(m_TemplateWorksheet.getCells(), 34, m_RowId, 2);
        m_RowId+=2;
        
        int iter = 0;
        for(DeviceDataHolder ddh : m_Devices)  {
            if (iter % 2 == 0) { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 36, m_RowId); 
            } else { 
                m_Cells.copyRow(m_TemplateWorksheet.getCells(), 37, m_RowId); 
            } // end if
            // The number cell turns red for any phase error or a flagged rotating field, mirroring
            // m_ErrorsConnection.
            setCell(m_RowId, 0, (ddh.m_ErrorsConnection ? 2 : 0), String.valueOf(iter+1));
            m_Cells.get(m_RowId, 2).setValue(ddh.m_DeviceTypeDisplay);
            m_Cells.get(m_RowId, 7).setValue(ddh.m_DeviceInformation.getName());
            // Amounts use the value's own format context, so units and scaling follow each
            // received IValue.
            setCell(m_RowId, 19, ddh.m_ULN1.m_CellState, getFormatAmount(ddh.m_ULN1));
            setCell(m_RowId, 22, ddh.m_ULN2.m_CellState, getFormatAmount(ddh.m_ULN2));
            setCell(m_RowId, 25, ddh.m_ULN3.m_CellState, getFormatAmount(ddh.m_ULN3));
            setCell(m_RowId, 28, ddh.m_ULL12.m_CellState, getFormatAmount(ddh.m_ULL12));
            setCell(m_RowId, 31, ddh.m_ULL23.m_CellState, getFormatAmount(ddh.m_ULL23));
            setCell(m_RowId, 34, ddh.m_ULL31.m_CellState, getFormatAmount(ddh.m_ULL31));
            setCell(m_RowId, 37, ddh.m_ILN1.m_CellState, getFormatAmount(ddh.m_ILN1));
            setCell(m_RowId, 40, ddh.m_ILN2.m_CellState, getFormatAmount(ddh.m_ILN2));
            setCell(m_RowId, 43, ddh.m_ILN3.m_CellState, getFormatAmount(ddh.m_ILN3));
            setCell(m_RowId, 46, ddh.m_PF1.m_CellState, getFormatCosPhi(ddh.m_PF1));
            setCell(m_RowId, 49, ddh.m_PF2.m_CellState, getFormatCosPhi(ddh.m_PF2));
            setCell(m_RowId, 52, ddh.m_PF3.m_CellState, getFormatCosPhi(ddh.m_PF3));
            setCell(m_RowId, 55, ddh.m_P1.m_CellState, getFormatAmount(ddh.m_P1));
            setCell(m_RowId, 58, ddh.m_P2.m_CellState, getFormatAmount(ddh.m_P2));
            setCell(m_RowId, 61, ddh.m_P3.m_CellState, getFormatAmount(ddh.m_P3));
            setCell(m_RowId, 64, ddh.m_DF.m_CellState, getFormatRotatingField(ddh.m_DF));
            
            iter++;
            m_RowId++;
        } // end for
            
        // Finalize table
        m_Cells.copyRow(m_TemplateWorksheet.getCells(), 38, m_RowId);
        m_RowId++;
    } // end showPartConnection()

    /**
     * Formats a received live value through a format context derived from its IValue. Any holder
     * that never received a value (m_IValue null) or holds NaN shows "-", so the 0.0 default is
     * never printed.
     */
    private String getFormatAmount(final ValueDataHolder vdh) {
        String result = null;
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            IFormatContext ctx = m_ValueFormatContextProv.forValue(vdh.m_IValue);
            IFloatFormat floatFormat = m_FloatFormatFac.forContext(ctx);
            result = floatFormat.format(vdh.m_Value);
        } else {
            result = "-";
        }
        return result;
    } // end getFormatAmount

    /**
     * Formats a transformer value by bridging it to a device-tagged IValue to obtain its format
     * context. Null or NaN gives "-".
     */
    private String getFormatTransformer(final ISingleValue sv, final IDevice device) {
        String result = null;
        if (sv != null && !Double.isNaN(sv.getValue())) {
            // Values <= 0 are shown without SI prefix
            final IValue iValue = getIValueForISingleValue(sv, device);
            final IFormatContext ctx = m_ValueFormatContextProv.forValue(iValue);
            // For values of 0 or below, the scale is fixed to no SI prefix when the context offers
            // a scale spec. A zero or negative setting is therefore printed plainly rather than
            // scaled.
            if (sv.getValue() <= 0) {
                final Optional<IScaleSpec> scaleSpec = ctx.lookup(IScaleSpec.class);
                scaleSpec.ifPresent(spec -> spec.setFixedScale(SiPrefix.NO));
            }
            final IFloatFormat floatFormat = m_FloatFormatFac.forContext(ctx);
            result = floatFormat.format(sv.getValue().floatValue());
        } else {
            result = "-";
        }
        return result;
    } // end getFormatTransformer

    /**
     * Prefixes "ind" for positive values and "cap" for zero or negative values, then prints the
     * absolute value to two decimals. For example, -0.876 gives "cap 0.88". String.format uses the
     * default locale, so the decimal separator follows it.
     */
    private String getFormatCosPhi(final ValueDataHolder vdh) {
        String result = null;
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            result = String.format("%s %.2f", (vdh.m_Value > 0 ? "ind" : "cap"), Math.abs(vdh.m_Value));
        } else {
            result = "-";
        }
        return result;
    } // end getFormatCosPhi

    /**
     * Maps the sign of the value to a letter: 0 gives "N", a positive value "R", and a negative
     * value "L".
     */
    private String getFormatRotatingField(final ValueDataHolder vdh) {
        String result = null;
        if (vdh.m_IValue != null && !Double.isNaN(vdh.m_Value)) {
            result = (vdh.m_Value == 0 ? "N" : (vdh.m_Value > 0 ? "R" : "L"));
        } else {
            result = "-";
        }
        return result;
    } // end getFormatRotatingField

    /**
     * Takes the first sheet of the loaded template as m_TemplateWorksheet and writes localized
     * labels into it by A1 address. A1 rows are 1-based, so "A26" is zero-based template row 25,
     * which showPartDevice copies as its header.
     */
    void translateTemplate() {

        m_TemplateWorksheet = m_Template.getWorksheets().get(0);
        Cells cells = m_TemplateWorksheet.getCells();

        IApplicationNameService applicationNameService = Lookup.getDefault().lookup(IApplicationNameService.class);
        String applicationTitle = applicationNameService.getApplicationTitle();
        final boolean showExplanation = m_General.getShowExplantion().getValue();

        cells.get("A4").setValue(Bundle.Lare_LareReport_CustomerData());
        cells.get("A5").setValue(Bundle.Lare_LareReport_CustomerCompany());
        cells.get("A6").setValue(Bundle.Lare_LareReport_CustomerZipCity());
        cells.get("A7").setValue(Bundle.Lare_LareReport_CustomerStreet());
        cells.get("A8").setValue(Bundle.Lare_LareReport_CustomerContact());
        cells.get("A9").setValue(Bundle.Lare_LareReport_CustomerEmail());
        cells.get("A10").setValue(Bundle.Lare_LareReport_CustomerPhone());
        
        cells.get("S4").setValue(Bundle.Lare_LareReport_Test());
        cells.get("S5").setValue(Bundle.Lare_LareReport_TestCreationDate());
        cells.get("S6").setValue(Bundle.Lare_LareReport_TestLocation());
        cells.get("S7").setValue(Bundle.Lare_LareReport_TestInspector());
        cells.get("S8").setValue(Bundle.Lare_LareReport_TestCompany());
        cells.get("S9").setValue(Bundle.Lare_LareReport_TestEmail());
        cells.get("S10").setValue(Bundle.Lare_LareReport_TestPhone());

        cells.get("AK4").setValue(Bundle.Lare_LareReport_DeviceDiff());

        cells.get("AW4").setValue(Bundle.Lare_LareReport_SoftwareDetails());
        cells.get("AW5").setValue(Bundle.Lare_LareReport_TotalDeviceCount());
        cells.get("AW6").setValue(Bundle.Lare_LareReport_ApplicationVersion(applicationTitle));
        
        // The license labels are blanked when isGridVis() is false, matching the blank values
        // showMain writes there.
        if (isGridVis()) {
            cells.get("AW7").setValue(Bundle.Lare_LareReport_ApplicationLicense(applicationTitle));
            cells.get("AW8").setValue(Bundle.Lare_LareReport_LicenseNumber());
            cells.get("AW9").setValue(Bundle.Lare_LareReport_FreeUpdatesUntil());
        } else {
            cells.get("AW7").setValue("");
            cells.get("AW8").setValue("");
            cells.get("AW9").setValue("");
        } // end if
        cells.get("AW10").setValue(Bundle.Lare_LareReport_Database());
        
        cells.get("A12").setValue(Bundle.Lare_LareReport_AcceptanceProtocol());
        
        cells.get("A13").setValue(Bundle.Lare_LareReport_Rating());
        cells.get("H13").setValue(Bundle.Lare_LareReport_Protocol());
        cells.get("AE13").setValue(Bundle.Lare_LareReport_Yes());
        cells.get("AH13").setValue(Bundle.Lare_LareReport_No());
        cells.get("AK13").setValue(Bundle.Lare_LareReport_Remarks());
        
        // Explanation rows are written only when enabled. Otherwise they keep the template's
        // content when the section footer rows are copied.
        if (showExplanation) { cells.get("A24").setValue(Bundle.Lare_LareReport_AcceptanceExplanation(m_Acceptance.getTrafficRatingValue().getValue())); }
        
        cells.get("A25").setValue(Bundle.Lare_LareReport_DeviceDetails());
        cells.get("A26").setValue(Bundle.Lare_LareReport_DeviceId());
        cells.get("C26").setValue(Bundle.Lare_LareReport_DeviceType());
        cells.get("H26").setValue(Bundle.Lare_LareReport_DeviceName());
        cells.get("T26").setValue(Bundle.Lare_LareReport_Connection());
        cells.get("X26").setValue(Bundle.Lare_LareReport_IpAddresse());
        cells.get("AC26").setValue(Bundle.Lare_LareReport_MbId());
        cells.get("AF26").setValue(Bundle.Lare_LareReport_SN());
        cells.get("AI26").setValue(Bundle.Lare_LareReport_FW());
        cells.get("AL26").setValue(Bundle.Lare_LareReport_MAC());
        cells.get("AR26").setValue(Bundle.Lare_LareReport_DeviceTime());
        cells.get("AV26").setValue(Bundle.Lare_LareReport_StatusConnection());
        cells.get("AZ26").setValue(Bundle.Lare_LareReport_DeviceDescription());

        if (showExplanation) { cells.get("A29").setValue(Bundle.Lare_LareReport_DetailsExplanation()); }

        cells.get("A30").setValue(Bundle.Lare_LareReport_TransformerSettings());
        cells.get("A31").setValue(Bundle.Lare_LareReport_DeviceId());
        cells.get("C31").setValue(Bundle.Lare_LareReport_DeviceType());
        cells.get("H31").setValue(Bundle.Lare_LareReport_DeviceName());
        cells.get("T31").setValue(Bundle.Lare_LareReport_CtPrimL1());
        cells.get("X31").setValue(Bundle.Lare_LareReport_CtSecL1());
        cells.get("AB31").setValue(Bundle.Lare_LareReport_CtPrimL2());
        cells.get("AF31").setValue(Bundle.Lare_LareReport_CtSecL2());
        cells.get("AJ31").setValue(Bundle.Lare_LareReport_CtPrimL3());
        cells.get("AN31").setValue(Bundle.Lare_LareReport_CtSecL3());
        cells.get("AR31").setValue(Bundle.Lare_LareReport_VtPrim());
        cells.get("AV31").setValue(Bundle.Lare_LareReport_VtSec());
        cells.get("AZ31").setValue(Bundle.Lare_LareReport_Comments());

        if (showExplanation) { cells.get("A34").setValue(Bundle.Lare_LareReport_TransformerSettingsExplanation()); }

        cells.get("A35").setValue(Bundle.Lare_LareReport_ConnectionControl());
        cells.get("A36").setValue(Bundle.Lare_LareReport_DeviceId());
        cells.get("C36").setValue(Bundle.Lare_LareReport_DeviceType());
        cells.get("H36").setValue(Bundle.Lare_LareReport_DeviceName());
        cells.get("T36").setValue(Bundle.Lare_LareReport_ULN1());
        cells.get("W36").setValue(Bundle.Lare_LareReport_ULN2());
        cells.get("Z36").setValue(Bundle.Lare_LareReport_ULN3());
        cells.get("AC36").setValue(Bundle.Lare_LareReport_ULL12());
        cells.get("AF36").setValue(Bundle.Lare_LareReport_ULL23());
        cells.get("AI36").setValue(Bundle.Lare_LareReport_ULL31());
        cells.get("AL36").setValue(Bundle.Lare_LareReport_ILN1());
        cells.get("AO36").setValue(Bundle.Lare_LareReport_ILN2());
        cells.get("AR36").setValue(Bundle.Lare_LareReport_ILN3());
        cells.get("AU36").setValue(Bundle.Lare_LareReport_PF1());
        cells.get("AX36").setValue(Bundle.Lare_LareReport_PF2());
        cells.get("BA36").setValue(Bundle.Lare_LareReport_PF3());
        cells.get("BD36").setValue(Bundle.Lare_LareReport_P1());
        cells.get("BG36").setValue(Bundle.Lare_LareReport_P2());
        cells.get("BJ36").setValue(Bundle.Lare_LareReport_P3());
        cells.get("BM36").setValue(Bundle.Lare_LareReport_DF());

        if (showExplanation) { cells.get("A39").setValue(Bundle.Lare_LareReport_ConnectionControlExplanation()); }

        cells.get("E42").setValue(Bundle.Lare_LareReport_SignatureInspector());
        cells.get("AS42").setValue(Bundle.Lare_LareReport_SignatureCustomer());
    } // end translateTemplate

    /**
     * Orders by m_Errors descending, so devices with the most failing areas come first. Ties are
     * broken by device name ascending.
     */
    class DeviceComparatorByErrors implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            if (a.m_Errors < b.m_Errors) { return 1; }
            else if (a.m_Errors > b.m_Errors) { return -1; }
            else { return a.m_DeviceName.compareTo(b.m_DeviceName); }
        } // end compare
    } // end class DeviceComparatorByErrors
    
    /**
     * Plain lexical order of m_DeviceName via String.compareTo, so uppercase letters sort before
     * lowercase.
     */
    class DeviceComparatorByName implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            return a.m_DeviceName.compareTo(b.m_DeviceName);
        } // end compare
    } // end class DeviceComparatorByName
    
    class DeviceComparatorByIp implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            return a.m_IpAddress.compareTo(b.m_IpAddress);
        } // end compare
    } // end class DeviceComparatorByIp
    
    class DeviceComparatorByMac implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            return a.m_MAC.compareTo(b.m_MAC);
        } // end compare
    } // end class DeviceComparatorByMac
    
    class DeviceComparatorBySerialNumber implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            return a.m_SN.compareTo(b.m_SN);
        } // end compare
    } // end class DeviceComparatorBySerialNumber
    
    /**
     * Groups by m_DeviceType, then orders by name within a group.
     */
    class DeviceComparatorByType implements Comparator<DeviceDataHolder> {
        @Override
        public int compare(DeviceDataHolder a, DeviceDataHolder b) {
            int res = a.m_DeviceType.compareTo(b.m_DeviceType);
            if (res != 0) { return res; }
            else { return a.m_DeviceName.compareTo(b.m_DeviceName); }
        } // end compare
    } // end class DeviceComparatorByType

/*
Einfache Klasse zum einfacheren Handling bei der Ermittlung der Werte und bei der Ausgbae der Werte
 */
    public class DeviceDataHolder {
        /**
         * Source of identity, device handle and type string. It is set by the LareReport
         * constructor before any task runs.
         */
        public DeviceInformation m_DeviceInformation;
        /**
         * Number of failing areas (device, transformation, connection), from 0 to 3. It is only
         * incremented in setDeviceValues and is the sort key for DeviceComparatorByErrors.
         */
        public int m_Errors;
        public boolean m_ErrorsDevice;
        public boolean m_ErrorsTransformation;
        public boolean m_ErrorsConnection;
        /**
         * The values requested from the online value provider for this device. Each task builds
         * its own list, so lists are never shared between threads.
         */
        public List<IValue> m_SupportedValues;
        public String m_DeviceId;
        public String m_DeviceType;
        public String m_DeviceTypeShort;
        /**
         * Although private, it is read by the outer class for table cells; Java allows this for
         * members of an inner class.
         */
        private String m_DeviceTypeDisplay;
        public String m_DeviceName;
        public String m_Connection;
        public String m_IpAddress;
        public String m_MbId;
        public String m_SN;
        public String m_FW;
        public String m_MAC;
        public String m_DeviceTime;
        public String m_StatusConn;
        public String m_DeviceDescription;
        /**
         * Cell states use 0 for normal, 1 for a dependent error and 2 for an error, as interpreted
         * by setCell.
         */
        public int m_Cell_DeviceTime;
        public int m_Cell_StatusConn;

        /**
         * Transformer values stay null unless the configuration exposes the matching input. Null
         * means not read and yields state 0 with "-" shown.
         */
        public ISingleValue m_CtPrimL1;
        public ISingleValue m_CtSecL1;
        public ISingleValue m_CtPrimL2;
        public ISingleValue m_CtSecL2;
        public ISingleValue m_CtPrimL3;
        public ISingleValue m_CtSecL3;
        public ISingleValue m_VtPrim;
        public ISingleValue m_VtSec;
        public String m_Comments;
        public int m_Cell_CtPrimL1;
        public int m_Cell_CtSecL1;
        public int m_Cell_CtPrimL2;
        public int m_Cell_CtSecL2;
        public int m_Cell_CtPrimL3;
        public int m_Cell_CtSecL3;
        public int m_Cell_VtPrim;
        public int m_Cell_VtSec;
        /**
         * One holder per shown quantity: phase and line-to-line voltages, phase currents, cos phi
         * and power per phase, and the rotating field.
         */
        public ValueDataHolder m_ULN1;
        public ValueDataHolder m_ULN2;
        public ValueDataHolder m_ULN3;
        public ValueDataHolder m_ULL12;
        public ValueDataHolder m_ULL23;
        public ValueDataHolder m_ULL31;
        public ValueDataHolder m_ILN1;
        public ValueDataHolder m_ILN2;
        public ValueDataHolder m_ILN3;
        public ValueDataHolder m_PF1;
        public ValueDataHolder m_PF2;
        public ValueDataHolder m_PF3;
        public ValueDataHolder m_P1;
        public ValueDataHolder m_P2;
        public ValueDataHolder m_P3;
        public ValueDataHolder m_DF;
    
        /**
         * Initializes every string to empty, every state to 0 and every value holder to a fresh
         * instance. Fields that a device path never touches still render safely as blank cells or
         * "-".
         */
        public DeviceDataHolder() {
            m_SupportedValues = new ArrayList<>();
            m_Errors = 0;
            m_ErrorsDevice = false;
            m_ErrorsTransformation = false;
            m_ErrorsConnection = false;
            m_Connection = "";
            m_IpAddress = "";
            m_MbId = "";
            m_SN = "";
            m_FW = "";
            m_MAC = "";
            m_DeviceTime = "";
            m_StatusConn = "";
            m_DeviceDescription = "";
            m_Cell_DeviceTime = 0;
            m_Cell_StatusConn = 0;
            m_CtPrimL1 = null;
            m_CtSecL1 = null;
            m_CtPrimL2 = null;
            m_CtSecL2 = null;
            m_CtPrimL3 = null;
            m_CtSecL3 = null;
            m_VtPrim = null;
            m_VtSec = null;
            m_Comments = "";
            m_Cell_CtPrimL1 = 0;
            m_Cell_CtSecL1 = 0;
            m_Cell_CtPrimL2 = 0;
            m_Cell_CtSecL2 = 0;
            m_Cell_CtPrimL3 = 0;
            m_Cell_CtSecL3 = 0;
            m_Cell_VtPrim = 0;
            m_Cell_VtSec = 0;
            m_ULN1 = new ValueDataHolder();
            m_ULN2 = new ValueDataHolder();
            m_ULN3 = new ValueDataHolder();
            m_ULL12 = new ValueDataHolder();
            m_ULL23 = new ValueDataHolder();
            m_ULL31 = new ValueDataHolder();
            m_ILN1 = new ValueDataHolder();
            m_ILN2 = new ValueDataHolder();
            m_ILN3 = new ValueDataHolder();
            m_PF1 = new ValueDataHolder();
            m_PF2 = new ValueDataHolder();
            m_PF3 = new ValueDataHolder();
            m_P1 = new ValueDataHolder();
            m_P2 = new ValueDataHolder();
            m_P3 = new ValueDataHolder();
            m_DF = new ValueDataHolder();
        } // end constructor
    } // end class DeviceDataHolder
 
    /**
     * A single measured quantity: the received amount, the IValue it came from, and its graded
     * cell state.
     */
    public class ValueDataHolder {
        /**
         * Starts at 0.0, but every reader checks m_IValue first, so this default is never graded
         * or shown as a measurement.
         */
        public Double m_Value;
        public IValue m_IValue;
        /**
         * Grading result for setCell: 0 normal, 2 error, 1 error downgraded because an earlier
         * check on the same phase failed.
         */
        public int m_CellState;
        
        public ValueDataHolder () {
            m_Value = 0.0;
            m_IValue = null;
            m_CellState = 0;
        } // end constructor
    } // end class ValueDataHolder
} // end class LareReport
