/*
 * A file chooser filter that accepts every directory, plus the files whose extension, as
 * Rom2Utils.getExtension returns it, is exactly "rom2".
 */
package braberio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ROM2Filter extends FileFilter 
{

    //Accept all directories and rom2 files.
    public boolean accept(File f) 
    {
        if (f.isDirectory()) 
            return true;

        String extension = Rom2Utils.getExtension(f);
        if (extension != null)
        {
            // equals is case-sensitive, so a file matches only when getExtension returns lowercase
            // "rom2"; a null extension falls through to false.
            if(extension.equals("rom2"))
            {
                return true;
            } 
            else 
                return false;
        }
        
        return false;
    }

    //The description of this filter
    public String getDescription() 
    {
        return "ROM2 Files";
    }
}
