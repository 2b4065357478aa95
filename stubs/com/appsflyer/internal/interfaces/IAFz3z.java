// Stand-in for the runtime patch hook's entry type (outside code that can't be had): the project's
// classes hold it in their perfEntry fields, which nothing sets, and call no member of it.
package com.appsflyer.internal.interfaces;

public interface IAFz3z {
}
