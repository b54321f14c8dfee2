#!/usr/bin/env bash
# Creates the database and the data the program needs to start, through the project's own tools:
# object types and privileges, the system company "trigo" with its root user trigo_root and its role
# Admin, its locales and default access control group, and the administrator Admin (password
# $ADMIN_PASSWORD, default admin) with the role Admin.
. "$(dirname "$0")/go/env.sh"
set -e
"$TOP/bin/create_db.sh"
run_java common.generate.GenObjectTypeInfoToDb
run_java common.setup.CompanyCreator -cmp_id=1 -cmp_code=trigo -cmp_name=trigo -roles=Admin
run_java common.util.LocaleUtils -cmp_code=trigo -locales=en_US
run_java common.security.InsertDefaultObjectGroup -cmp_code=trigo
run_java common.security.UpdateRoleObjectActions -cmp_code=trigo -rolename=Admin -isAdmin=yes
run_java common.security.CreateUser -cmp_code=trigo -username=Admin -firstname=Admin -lastname=Admin \
  -email=admin@localhost -roles=Admin -password="${ADMIN_PASSWORD:-admin}"
