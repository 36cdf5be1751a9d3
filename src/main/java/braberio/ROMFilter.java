package braberio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Firmware filter for hardware type X1. Directories always pass so the chooser can still navigate.
 */
public class ROMFilter extends FileFilter 
{

    //Accept all directories and rom files.
    public boolean accept(File f) 
    {
        if (f.isDirectory()) 
            return true;

        String extension = Rom2Utils.getExtension(f);
        return extension != null && extension.equals("rom");
    }

    //The description of this filter
    public String getDescription() 
    {
        return "ROM Files";
    }
}
