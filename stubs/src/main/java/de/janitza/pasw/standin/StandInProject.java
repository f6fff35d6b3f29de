// Stand-in for the host application (not available here): plays its part so the report can run.
package de.janitza.pasw.standin;

import de.janitza.pasw.tools.PropertiesWrapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

/**
 * A project of the host: a named folder, its properties and the live values of its devices.
 */
public class StandInProject implements Project {

    private final FileObject m_Directory;
    private final Lookup m_Lookup;

    public StandInProject(String name, Properties properties) {
        try {
            m_Directory = FileUtil.createMemoryFileSystem().getRoot().createFolder(name);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        m_Lookup = Lookups.fixed(new PropertiesWrapper(properties), new StandInOnlineValueProvider());
    }

    @Override
    public FileObject getProjectDirectory() {
        return m_Directory;
    }

    @Override
    public Lookup getLookup() {
        return m_Lookup;
    }
}
